/*
 * Helpers for the score tests: starting the backend and signing in, finding fragments and views,
 * reading and clicking RecyclerView rows, and asking the backend whether a user follows a match.
 * Lookups return null when nothing matches, so callers can wrap them in waitFor and keep polling
 * until the view tree or an adapter catches up. rows does that wait itself.
 */
package com.welvarix.live.score;

import static com.welvarix.live.KQTestSupport.data;
import static com.welvarix.live.KQTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.welvarix.live.model.entity.KQMatchList;
import com.welvarix.live.model.entity.KQRaceSubTabBean;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.KQTestSupport;
import com.welvarix.live.ui.fragment.KQHomeScoreSubFragment;
import com.welvarix.live.ui.fragment.KQScoreFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stub.backend.BackendServer;

/** Test helpers of the score area: its pages, rows and follows (the shared ones are in KQTestSupport). */
final class KQScoreSupport {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private KQScoreSupport() {
    }

    /** Starts the backend as the splash finds it, with no search history kept. */
    static BackendServer start() throws Exception {
        // Removes the stored search history before the backend starts, so history assertions never
        // see keywords from an earlier test.
        SPUtils.getInstance().remove("search_score_history");
        return KQTestSupport.start();
    }

    /** Registers a new user and signs it in as the login screen leaves it. */
    static KQUserRegist login(BackendServer server) {
        // Every test registers the same fixed phone number.
        return KQTestSupport.register(server, "13600136000");
    }

    /** The added fragment of the class that passes the test, or null. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, Predicate<T> test) {
        // Returns the first match in the manager's list order. Only that manager's own fragments
        // are searched, so callers pass a child manager for nested fragments.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && test.test(type.cast(f))) return type.cast(f);
        }
        return null;
    }

    /** The score page of a sub-tab named name (the tab bean under "Data"). */
    static KQScoreFragment page(KQHomeScoreSubFragment sub, String name) {
        // Matches the name on the tab bean each score page receives under the Data argument.
        // requireArguments throws for a KQScoreFragment that has no arguments.
        return fragment(sub.getChildFragmentManager(), KQScoreFragment.class,
                f -> name.equals(((KQRaceSubTabBean) f.requireArguments().getSerializable("Data")).getName()));
    }

    /** The rows of a list once it shows some, waiting for them. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View root, int listId) {
        // The supplier returns null while the list is missing, has no BaseQuickAdapter yet or has
        // no rows, so the wait only ends on a non-empty list. The returned copy does not follow
        // later changes to the adapter's data.
        return waitFor(() -> {
            RecyclerView list = root.findViewById(listId);
            if (list == null || !(list.getAdapter() instanceof BaseQuickAdapter)) return null;
            List<T> data = ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
            return data.isEmpty() ? null : new ArrayList<>(data);
        });
    }

    /**
     * Maps match rows to their ids in row order; tests use this to compare lists or to find a
     * row's position.
     */
    static List<String> ids(List<KQMatchList> rows) {
        List<String> out = new ArrayList<>();
        for (KQMatchList m : rows) out.add(m.getId());
        return out;
    }

    /** Clicks the child view (0 = the row itself) of the row at position, laying the list out first. */
    static void clickRow(View root, int listId, int position, int childId) {
        RecyclerView list = root.findViewById(listId);
        // Scrolls to the position, then measures and lays the list out at an exact 1080 by 4000
        // size, so that a view holder is bound for that position before it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Throws NullPointerException if no holder is bound for the position, for example when the
        // position is past the data.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // Drains the paused main looper, so the work the click posts has run by the time this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root showing exactly text, or null. */
    static TextView text(View root, String text) {
        // Depth-first and parent before children, comparing the whole text exactly, so a partial
        // match returns nothing.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the signed-in user follows the match, as the backend keeps it. */
    static boolean follows(BackendServer server, KQUserRegist user, String matchId) throws Exception {
        // Asks the isAttent endpoint about a race with this id for this user and reads the
        // returned data element as a boolean.
        return data(server, "api/live/isAttent", "category=race&id=" + matchId + "&uid=" + user.getId() + "&token=" + user.getToken()).getAsBoolean();
    }

}
