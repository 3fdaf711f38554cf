/*
 * Uses the library the way a caller would. It sets and reads the connection, logger factory and
 * cache on ServiceLocator, then sets and reads the three providers on DefaultServiceLocator. It
 * then starts a PumpWorker, writes serialized objects into it, reads them back directly and
 * through a FallbackStream, and closes it. Each provider is an empty anonymous implementation,
 * since the provider interfaces declare no methods.
 */
import app.dispatch.provider.DispatcherProvider;
import app.locator.DefaultServiceLocator;
import app.locator.ServiceException;
import app.locator.ServiceLocator;
import app.net.channel.connection.Connection;
import app.net.routing.RouterProvider;
import app.registry.provider.RegistryProvider;
import app.stream.FallbackStream;
import app.stream.thread.worker.PumpWorker;

import java.util.Arrays;

/**
 * Uses the library as a caller would.  Run against the built classes:
 * java -cp target/classes examples/Example.java
 */
public class Example {

    static class Worker extends PumpWorker {
        protected String getThreadName() {
            return "example-worker";
        }

        public void startWorker() {
            super.startWorker();
        }
    }

    public static void main(String[] args) throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        try {
            // Asking for the connection before one is set throws ServiceException, so the first
            // call is expected to fail.
            locator.getConnection();
        } catch (ServiceException e) {
            System.out.println("no connection yet: " + e);
        }
        locator.setConnection(new Connection() { });
        System.out.println("connection: " + locator.getConnection());
        // The returned logger's a() writes a DEBUG line with the logger's name and the message to
        // System.err.
        locator.getFactory().getLogger("example").a("logged through the default factory");
        System.out.println("cache: " + locator.getCache());

        DefaultServiceLocator services = DefaultServiceLocator.getInstance();
        services.setRegistry(new RegistryProvider() { });
        services.setDispatcher(new DispatcherProvider() { });
        services.setRouter(new RouterProvider() { });
        System.out.println("registry: " + services.getRegistry());
        System.out.println("dispatcher: " + services.getDispatcher());
        System.out.println("router: " + services.getRouter());

        Worker worker = new Worker();
        worker.startWorker();
        worker.writeObject("hi");
        System.out.println("available: " + worker.available());
        // The serialized "hi" takes nine bytes: four of stream header, a type byte, a two-byte
        // length and two chars. So of the 16 bytes asked for, the last seven come back as zeros.
        System.out.println("object bytes, then zeros: " + Arrays.toString(worker.readBytes(16)));

        worker.writeObject(7);
        FallbackStream stream = new FallbackStream(worker);
        System.out.println("through FallbackStream: " + Arrays.toString(stream.readBytes(4)));

        worker.close();
        worker.join(10000);
        // The join waits at most ten seconds, so this prints true only if close() ended the run
        // within that time.
        System.out.println("worker " + worker.getName() + " ended: " + !worker.isAlive());
    }
}
