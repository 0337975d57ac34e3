package de.cybedex.fifa18guide.helper;

import java.security.SecureRandom;

/**
 * Generates random strings of letters and digits with a fixed length.
 */
public class RandomString {
    private static final char[] SYMBOLS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

    private final SecureRandom _random = new SecureRandom();
    private final char[] _buf;

    public RandomString(int length) {
        if (length < 1) throw new IllegalArgumentException("length < 1: " + length);
        _buf = new char[length];
    }

    /**
     * Returns a new random string.
     */
    public String nextString() {
        for (int idx = 0; idx < _buf.length; ++idx)
            _buf[idx] = SYMBOLS[_random.nextInt(SYMBOLS.length)];
        return new String(_buf);
    }
}
