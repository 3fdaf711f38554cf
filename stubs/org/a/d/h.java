// Stand-in for the obfuscated outside logging library: its logger repository.
package org.a.d;

public class h {

    public g a(String name) {
        return new g(name);
    }
}
