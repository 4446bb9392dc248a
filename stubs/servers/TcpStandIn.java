import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-ins for the two TCP peers of the plug-in, which are not part of this project.
 * <p>
 * java stubs/servers/TcpStandIn.java ride &lt;port&gt;: the realtime ride server (a game's server).
 * Prints each line a client sends (JSON). Each line typed on standard input goes to every client
 * framed as the client reads it: base64 of the gzip of the text, then '#'. So a person can send
 * l[...], e{...}, c..., t{...} and q...[...] messages.
 * <p>
 * java stubs/servers/TcpStandIn.java trainer &lt;port&gt;: the Wi-Fi trainer (a device). Prints the
 * bytes it receives as dash-separated decimals (the form Bridge.SendMessageDeviceTcp takes). Each
 * line of dash-separated decimals typed on standard input goes to every client as raw bytes, so a
 * person can send 1-6-... frames carrying indoor bike data.
 */
public class TcpStandIn {
    static final List<Socket> clients = new CopyOnWriteArrayList<>();
    static boolean ride;

    public static void main(String[] args) throws IOException {
        ride = args[0].equals("ride");
        ServerSocket server = new ServerSocket(Integer.parseInt(args[1]));
        System.out.println(args[0] + " stand-in listening on " + server.getLocalPort());
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    clients.add(client);
                    System.out.println("client " + client.getRemoteSocketAddress() + " connected");
                    new Thread(() -> print(client)).start();
                } catch (IOException e) {
                    System.out.println("accept failed: " + e);
                    return;
                }
            }
        }).start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            byte[] bytes = ride ? frame(line) : decimals(line.trim().split("-"));
            for (Socket client : clients) {
                try {
                    client.getOutputStream().write(bytes);
                    client.getOutputStream().flush();
                } catch (IOException e) {
                    clients.remove(client);
                }
            }
            System.out.println("sent to " + clients.size() + " client(s): " + line);
        }
    }

    static byte[] frame(String text) throws IOException {
        ByteArrayOutputStream gzip = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gzip)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return (Base64.getEncoder().encodeToString(gzip.toByteArray()) + "#").getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] decimals(String[] values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) Integer.parseInt(values[i].trim());
        }
        return bytes;
    }

    static void print(Socket client) {
        try (InputStream in = client.getInputStream()) {
            if (ride) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    System.out.println("< " + line);
                }
            } else {
                byte[] chunk = new byte[1024];
                for (int count; (count = in.read(chunk)) != -1; ) {
                    StringJoiner values = new StringJoiner("-");
                    for (int i = 0; i < count; i++) {
                        values.add(String.valueOf(chunk[i] & 0xFF));
                    }
                    System.out.println("< " + values);
                }
            }
        } catch (IOException e) {
            System.out.println("client read failed: " + e);
        }
        clients.remove(client);
        System.out.println("client " + client.getRemoteSocketAddress() + " disconnected");
    }
}
