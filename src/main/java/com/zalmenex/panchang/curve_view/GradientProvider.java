/*
 * Builds a two-color linear gradient shader for a view of the given size, picking its direction
 * from an orientation code; Shader.TileMode.CLAMP keeps the end colors beyond either end of the
 * line.
 */
package com.zalmenex.panchang.curve_view;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientProvider {

    static Shader getShader(int start_color, int end_color, int orientation, int width, int height) {

        Shader shader;

        // Codes 0 and 1 run down and up the height, and 2 and 3 run right and left across the
        // width; start_color always sits at the first point.
        switch (orientation) {

            case 0:
                shader = new LinearGradient(0, 0, 0, height, start_color, end_color, Shader.TileMode.CLAMP
                );
                break;
            case 3:
                shader = new LinearGradient(width, 0, 0, 0, start_color, end_color, Shader.TileMode.CLAMP
                );
                break;
            case 1:
                shader = new LinearGradient(0, height, 0, 0, start_color, end_color, Shader.TileMode.CLAMP
                );
                break;
            case 2:
                shader = new LinearGradient(0, 0, width, 0, start_color, end_color, Shader.TileMode.CLAMP
                );
                break;
            default:
                shader = new LinearGradient(0, 0, height, 0, start_color, end_color, Shader.TileMode.CLAMP
                );
                break;
        }

        return shader;
    }
}
