// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, not served by any registry): called members only.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes an item by its position: 0 at the centre, -1 / 1 one item to the left / right. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
