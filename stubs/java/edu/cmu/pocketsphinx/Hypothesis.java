package edu.cmu.pocketsphinx;

/**
 * Stand-in for pocketsphinx's Hypothesis: the words decoded from an utterance (see Decoder).
 */
public class Hypothesis {

    private final String hypstr;

    Hypothesis(String hypstr) {
        this.hypstr = hypstr;
    }

    public String getHypstr() {
        return hypstr;
    }
}
