/*
 * Immutable value of two 64-bit image hashes and an average color, compared field by field, so
 * equal hashes match each other and can serve as map keys.
 */
package com.contentsquare.android.sdk;

public final class PerceptualHash {
    public final long alphaHash;
    public final long grayscaleHash;
    public final int averageColor;

    public PerceptualHash(long alphaHash, long grayscaleHash, int averageColor) {
        this.alphaHash = alphaHash;
        this.grayscaleHash = grayscaleHash;
        this.averageColor = averageColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PerceptualHash)) return false;
        PerceptualHash that = (PerceptualHash) o;

        if (this.alphaHash != that.alphaHash) return false;
        if (this.grayscaleHash != that.grayscaleHash) return false;
        if (this.averageColor != that.averageColor) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the three fields with the usual multiplier 31, so equal values always give the
        // same hash code, as equals requires.
        int result = Long.hashCode(alphaHash);
        result = 31 * result + Long.hashCode(grayscaleHash);
        result = 31 * result + Integer.hashCode(averageColor);
        return result;
    }

    // The hashes are printed as unsigned values.
    @Override
    public final String toString() {
        // An all-ones hash such as -1 prints as 18446744073709551615, not -1.
        return "PerceptualHash(alphaHash=" + Long.toUnsignedString(alphaHash) + ", grayscaleHash=" + Long.toUnsignedString(grayscaleHash) + ", averageColor=" + averageColor + ")";
    }
}
