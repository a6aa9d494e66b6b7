package edu.cmu.pocketsphinx;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Random;

/**
 * Stand-in for pocketsphinx's Decoder, for 16 kHz mono 16-bit audio. It finds speech by energy
 * (getInSpeech turns true after 100 ms of loud 10 ms frames and false after 800 ms of quiet ones),
 * keeps the speech heard since startUtt with 300 ms before each start, and decodes it when hyp()
 * is asked by handing it to Debian's pocketsphinx_continuous against the JSGF grammar that
 * "-jsgf" names, with Debian's en-us model and dictionary.
 */
public class Decoder {

    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";
    private static final int FRAME = 160;
    private static final long LOUD_ENERGY = 400L * 400L * FRAME;
    private static final int START_FRAMES = 10;
    private static final int END_FRAMES = 80;
    private static final int BEFORE_FRAMES = 30;

    private final String grammar;
    private final short[] frame = new short[FRAME];
    private int frameLength;
    private final ArrayDeque<short[]> before = new ArrayDeque<>();
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    private boolean inSpeech;
    private int loudFrames;
    private int quietFrames;
    private Hypothesis hypothesis;
    private int decodedLength = -1;

    public static Config defaultConfig() {
        return new Config();
    }

    public Decoder(Config config) {
        grammar = config.getString("-jsgf");
    }

    public void startUtt() {
        frameLength = 0;
        before.clear();
        heard.reset();
        inSpeech = false;
        loudFrames = 0;
        hypothesis = null;
        decodedLength = -1;
    }

    public void endUtt() {
    }

    public int processRaw(short[] data, long size, boolean noSearch, boolean fullUtt) {
        for (int i = 0; i < size; i++) {
            frame[frameLength++] = data[i];
            if (frameLength == FRAME) {
                frameLength = 0;
                processFrame();
            }
        }
        return (int) size;
    }

    private void processFrame() {
        long energy = 0;
        for (short sample : frame) energy += sample * sample;
        boolean loud = energy > LOUD_ENERGY;
        if (inSpeech) {
            keep(frame);
            quietFrames = loud ? 0 : quietFrames + 1;
            if (quietFrames >= END_FRAMES) inSpeech = false;
        } else {
            before.addLast(frame.clone());
            if (before.size() > BEFORE_FRAMES + START_FRAMES) before.removeFirst();
            loudFrames = loud ? loudFrames + 1 : 0;
            if (loudFrames >= START_FRAMES) {
                inSpeech = true;
                quietFrames = 0;
                loudFrames = 0;
                while (!before.isEmpty()) keep(before.removeFirst());
            }
        }
    }

    private void keep(short[] samples) {
        for (short sample : samples) {
            heard.write(sample);
            heard.write(sample >> 8);
        }
    }

    public boolean getInSpeech() {
        return inSpeech;
    }

    /**
     * The words of all speech heard since startUtt, or null when none was heard or none decoded.
     * Decodes again only when more speech was heard since the last call.
     */
    public Hypothesis hyp() {
        if (heard.size() > 0 && heard.size() != decodedLength) {
            decodedLength = heard.size();
            String text = decode(heard.toByteArray());
            hypothesis = text.isEmpty() ? null : new Hypothesis(text);
        }
        return hypothesis;
    }

    private String decode(byte[] audio) {
        File raw = null;
        File log = null;
        try {
            raw = File.createTempFile("utterance", ".raw");
            log = new File(raw.getPath() + ".log");
            // A microphone never gives digital silence, and Debian's decoder misjudges runs of
            // exact zeros, so a faint fixed noise floor is mixed in.
            Random noise = new Random(0);
            for (int i = 0; i < audio.length; i += 2) {
                int sample = (short) ((audio[i] & 0xff) | (audio[i + 1] << 8));
                sample = Math.max(-32768, Math.min(32767, sample + (int) Math.round(noise.nextGaussian() * 16)));
                audio[i] = (byte) sample;
                audio[i + 1] = (byte) (sample >> 8);
            }
            try (OutputStream out = new FileOutputStream(raw)) {
                out.write(audio);
            }
            // -vad_postspeech 300 keeps the utterance whole across the pauses inside it.
            Process process = new ProcessBuilder("pocketsphinx_continuous", "-infile", raw.getPath(),
                    "-jsgf", grammar, "-hmm", MODEL + "en-us", "-dict", MODEL + "cmudict-en-us.dict",
                    "-vad_postspeech", "300", "-logfn", log.getPath()).start();
            StringBuilder text = new StringBuilder();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) text.append(text.length() > 0 ? " " : "").append(line.trim());
                }
            }
            if (process.waitFor() != 0) {
                throw new IllegalStateException("pocketsphinx_continuous failed, see " + log);
            }
            log.delete();
            return text.toString();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("pocketsphinx_continuous failed", e);
        } finally {
            if (raw != null) raw.delete();
        }
    }
}
