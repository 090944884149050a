package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in its host: not part of the test run. Usage (README):
 * mvn -q test -Dtest=AppStart -Dscreen=games -Dclicks=txt_go,ok
 * Each click is a view's id name or android:tag (looked up in the open dialog first, then the
 * screen), "menu:id" for an options-menu entry, "ok"/"cancel" for the open dialog's buttons,
 * "name=text" to type text into a view, "list#N" to tap item N of a list or pick entry N of a
 * spinner, or "wait:N" to let N seconds pass (with a time tick for each whole minute). A click on a
 * view without a click listener goes to its nearest ancestor that has one, as a touch does.
 * Background tasks run to their end. Prints the texts shown afterwards and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static long seconds;

    @Test
    public void start() throws Exception {
        // The stand-in game server at the default server_address, the music service bound in
        // process, and the player's media for each station address.
        GameServer.start(8642);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Screens.bindMusicService();
        Screens.addStationMedia();
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        String screen = System.getProperty("screen", "scoring");
        activity.showScreen(activity.getResources().getIdentifier("screen_" + screen, "id", activity.getPackageName()));
        idle();
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (!click.isEmpty()) {
                perform(activity, click.trim());
                idle();
            }
        }
        System.out.println("== " + screen);
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        save(activity.getWindow().getDecorView(), new File("target/screen.png"));
    }

    private static void perform(HostActivity activity, String click) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogOpen = dialog != null && dialog.isShowing();
        if (click.startsWith("wait:")) {
            long end = seconds + Long.parseLong(click.substring(5));
            while (seconds < end) {
                long step = Math.min(end, (seconds / 60 + 1) * 60) - seconds;
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(step));
                seconds += step;
                if (seconds % 60 == 0) {
                    activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
                    idle();
                }
            }
            return;
        }
        if (click.startsWith("menu:")) {
            shadowOf(activity).clickMenuItem(id(activity, click.substring(5)));
            return;
        }
        if (dialogOpen && (click.equals("ok") || click.equals("cancel")) && dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(click.equals("ok") ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
            return;
        }
        String name = click.contains("=") ? click.substring(0, click.indexOf('=')) : click.split("#")[0];
        View view = null;
        if (dialogOpen) {
            view = find(dialog.getWindow().getDecorView(), activity, name);
        }
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), activity, name);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + name);
        }
        if (click.contains("=")) {
            ((TextView) view).setText(click.substring(click.indexOf('=') + 1));
        } else if (click.contains("#")) {
            item(view, Integer.parseInt(click.substring(click.indexOf('#') + 1)));
        } else {
            tap(view);
        }
    }

    /** Taps row N of a RecyclerView or list, or picks entry N of a spinner. */
    private static void item(View list, int position) {
        if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(position);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.setSelection(position);
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()), position, adapterView.getItemIdAtPosition(position));
        } else {
            RecyclerView recyclerView = (RecyclerView) list;
            recyclerView.scrollToPosition(position);
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            tap(recyclerView.findViewHolderForAdapterPosition(position).itemView);
        }
    }

    /** Clicks the view, or its nearest ancestor with a click listener, as a touch does. */
    private static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : view).performClick();
    }

    private static View find(View root, HostActivity activity, String name) {
        int id = id(activity, name);
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : root.findViewWithTag(name);
    }

    private static int id(HostActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : String.valueOf(view.getTag());
            System.out.println(name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        } catch (Exception | UnsatisfiedLinkError e) {
            System.out.println("no screenshot: " + e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
