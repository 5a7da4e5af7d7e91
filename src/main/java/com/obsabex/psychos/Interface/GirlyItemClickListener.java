/*
 * Callback for a tapped list row, given its view and adapter position.
 */
package com.obsabex.psychos.Interface;

import android.view.View;

public interface GirlyItemClickListener {
    void onClick(View view,  int position);
}
