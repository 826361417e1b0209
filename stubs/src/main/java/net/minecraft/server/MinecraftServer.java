// Stand-in for Minecraft's server: runs each task at once.
package net.minecraft.server;

public class MinecraftServer {
    /**
     * Runs the task at once on any thread, whereas Minecraft's queues it when called off the
     * server thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
