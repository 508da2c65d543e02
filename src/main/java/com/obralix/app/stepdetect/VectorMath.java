/*
 * Static float helpers for step detection: Euclidean length, element sum, and a dot product.
 */
package com.obralix.app.stepdetect;

public class VectorMath {
    static float magnitude(float[] vec) {
        float sum = 0.0f;
        for (float v : vec)
            sum += v*v;

        return (float)Math.sqrt(sum);
    }

    static float sum(float[] vec) {
        float sum = 0.0f;
        for (float v : vec)
            sum += v;

        return sum;
    }

    /**
     * Reads only the first three components of each array.
     */
    static float dot(float[] v1, float[] v2) {
        return v1[0]*v2[0] + v1[1]*v2[1] + v1[2]*v2[2];
    }
}
