// Stand-in for the guideview library (com.binioter.guideview.Component), which no registry here
// serves: one piece of a guide, shown next to the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    /** The view to show. */
    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes: 1 left, 2 above, 3 right, 4 below, 5 over it. */
    int getAnchor();

    /** How the view lines up with the target along that side: 16 start, 32 end, 48 centre. */
    int getFitPosition();

    /** Shift to the right, in dp. */
    int getXOffset();

    /** Shift downwards, in dp. */
    int getYOffset();
}
