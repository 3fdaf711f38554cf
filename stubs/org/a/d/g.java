// Stand-in for the obfuscated outside logging library: a named logger
// that writes a level word, its name and the message to System.err.
package org.a.d;

public class g {
    private final String name;

    public g(String name) {
        this.name = name;
    }

    public void a(String message) {
        System.err.println("DEBUG " + name + " " + message);
    }

    public void c(String message) {
        System.err.println("ERROR " + name + " " + message);
    }
}
