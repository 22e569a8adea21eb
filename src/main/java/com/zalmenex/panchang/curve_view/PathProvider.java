/*
 * Builds Android Path shapes for a max_width by max_height box with one curved edge;
 * getOutlinePath traces the body of the shape, and getClipPath traces a region lying between a
 * curve and that same edge. curve_position 0 curves the bottom edge and any other value curves the
 * top; orientation 0 bows the curve out toward the box edge, and any other value pulls it into the
 * box.
 */
package com.zalmenex.panchang.curve_view;

import android.graphics.Path;

class PathProvider {

    static Path getOutlinePath(int max_width, int max_height, int curve_radius, int orientation, int curve_position) {

        Path path = new Path();

        if (orientation == 0) {

            if (curve_position == 0) {

                path.moveTo(0, 0);
                path.lineTo(0, max_height - curve_radius);
                // A quadratic curve's midpoint is (start + 2 * control + end) / 4, so a control at
                // max_height + r makes the curve just reach max_height at mid-width: max_height
                // 100 and r 20 give ends at 80 and a low point of (80 + 240 + 80) / 4 = 100.
                path.quadTo(max_width / 2, max_height + curve_radius, max_width, max_height - curve_radius);
                path.lineTo(max_width, 0);
                path.lineTo(0, 0);
                path.close();

            } else {

                path.moveTo(0, max_height);
                path.lineTo(0, curve_radius);
                path.quadTo(max_width / 2, -curve_radius, max_width, curve_radius);
                path.lineTo(max_width, max_height);
                path.close();
            }

        } else {

            if (curve_position == 0) {

                path.moveTo(0, 0);
                path.lineTo(0, max_height);
                path.quadTo(max_width / 2, max_height - curve_radius, max_width, max_height);
                path.lineTo(max_width, 0);
                path.lineTo(0, 0);
                path.close();

            } else {

                path.moveTo(0, max_height);
                path.lineTo(0, 0);

                path.cubicTo(0, 0, max_width / 2, curve_radius, max_width, curve_radius);
                path.lineTo(max_width, max_height);
                path.lineTo(0, max_height);
                path.close();
            }

        }
        return path;
    }

    static Path getClipPath(int max_width, int max_height, int curve_radius, int orientation, int curve_position) {

        Path path = new Path();

        if (orientation == 0) {

            if (curve_position == 0) {

                path.moveTo(0, max_height - curve_radius);
                path.quadTo(max_width / 2, max_height + curve_radius, max_width, max_height - curve_radius);
                path.lineTo(max_width, 0);
                path.lineTo(max_width, max_height);
                path.lineTo(0, max_height);
                path.close();
            } else {

                path.moveTo(0, 0);
                path.lineTo(max_width, 0);
                path.lineTo(max_width, curve_radius);
                path.quadTo(max_width / 2, -curve_radius, 0, curve_radius);
                path.lineTo(0, 0);
                path.close();
            }

        } else {

            if (curve_position == 0) {

                path.moveTo(0, max_height);
                // A control at max_height - 2r lifts the midpoint to max_height - r, twice the
                // outline's dip of r/2, which comes from its control at max_height - r: with 100
                // and 20 the peaks are 80 and 90.
                path.quadTo(max_width / 2, max_height - (2 * curve_radius), max_width, max_height);
                path.lineTo(max_width, max_height);
                path.close();
            } else {

                path.moveTo(0, 0);
                path.lineTo(max_width, 0);
                path.quadTo(max_width / 2, 2 * curve_radius, 0, 0);
                path.lineTo(0, 0);
                path.close();
            }
        }

        return path;
    }
}
