package com.dalvinor.tamiltube;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Runs stubs/server.py on the base_url resource's port (8080) around a test class.
 */
public class StubServer extends ExternalResource {

    private Process process;

    @Override
    protected void before() throws Exception {
        process = new ProcessBuilder("python3", "stubs/server.py", "8080").redirectErrorStream(true)
                .redirectOutput(new File("target/server.log")).start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8080)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IOException("stubs/server.py did not start");
    }

    @Override
    protected void after() {
        process.destroy();
    }
}
