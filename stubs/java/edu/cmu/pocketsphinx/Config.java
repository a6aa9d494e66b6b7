package edu.cmu.pocketsphinx;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for pocketsphinx's Config: the decoder's named settings. Decoder reads "-jsgf"; Debian's
 * en-us model and dictionary stand for whatever "-hmm" and "-dict" name.
 */
public class Config {

    private final Map<String, String> values = new HashMap<>();

    Config() {
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    String getString(String key) {
        return values.get(key);
    }
}
