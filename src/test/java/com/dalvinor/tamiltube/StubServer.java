/*
 * Starts the Python stub server as a child process for the class's tests, with its error output in
 * target/server.log, and stops it afterwards.
 */
package com.dalvinor.tamiltube;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Runs stubs/server.py on base_url's port around a test class.
 */
public class StubServer extends ExternalResource {

    private Process process;

    @Override
    protected void before() throws Exception {
        process = new ProcessBuilder("python3", "stubs/server.py").redirectError(new File("target/server.log")).start();
        // Blocks until the server prints its first line, so no test sends a request before the
        // server is ready.
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    }

    @Override
    protected void after() {
        process.destroy();
    }
}
