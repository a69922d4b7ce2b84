package support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the views that screens built in code hold, by their type and text or hint. */
public final class Views {

    public static <T extends TextView> T find(View root, Class<T> type, CharSequence text) {
        if (type.isInstance(root)) {
            TextView view = (TextView) root;
            if (text.toString().equals(String.valueOf(view.getText())) || text.toString().equals(String.valueOf(view.getHint()))) {
                return type.cast(view);
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
