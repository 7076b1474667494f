package io.microshow.rxffmpeg;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the RxFFmpeg library (ffmpeg built into the app), which no registry serves: runs
 * the machine's ffmpeg with the given arguments, overwriting the output, and waits for its end.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public interface IFFmpegListener {
        void onFinish();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs command (command[0] is "ffmpeg") on the calling thread; tells listener how it ended. */
    public void runCommand(String[] command, IFFmpegListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        // RxFFmpeg passes the command unchanged, but this stub adds -y, so an existing output is
        // always overwritten.
        args.addAll(1, Arrays.asList("-y", "-nostdin", "-v", "error"));
        try {
            ProcessBuilder builder = new ProcessBuilder(args).redirectErrorStream(true);
            // Typed text is mostly Chinese: fontconfig then picks a font that covers it.
            builder.environment().put("FC_LANG", "zh-cn");
            Process process = builder.start();
            try (InputStream out = process.getInputStream()) {
                String text = new String(out.readAllBytes()).trim();
                if (process.waitFor() == 0) {
                    listener.onFinish();
                } else {
                    listener.onError(text.substring(Math.max(0, text.length() - 300)));
                }
            }
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }
}
