// Stand-in host: the console. It starts the loader and the server, then runs each line of standard input as a
// command of the player and prints the replies.
package standin.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = Server.start();
        System.out.println("Server started. Type a command, e.g. /shardbound guide");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                for (Component reply : server.run(line.trim(), true)) {
                    System.out.println(reply.getString());
                }
            }
        }
    }
}
