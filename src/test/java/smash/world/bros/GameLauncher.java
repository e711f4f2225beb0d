package smash.world.bros;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelin.manager.SceneManager;

import org.junit.Test;

/**
 * The README's start, not part of the test run (run it by name: mvn -B -q test -Dtest=GameLauncher
 * -Dsurefire.failIfNoSpecifiedTests=false). Starts the game against the stand-in server, lets five seconds of game
 * time pass and prints what the screen holds.
 */
public class GameLauncher extends GameTest {
    @Test
    public void run() {
        launch();
        // launch() already ran 2.5 s of game time, so this makes the five seconds the class
        // comment names.
        advance(2500);
        System.out.println("Active scene: " + SceneManager.getInstance().activeScene.getClass().getName());
        print(SceneManager.getInstance().activeScene, "  ");
        System.out.println("Android views shown:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Depth-first over the entity tree, one line per child, nested children two spaces deeper;
     * text entities show their string, the rest are labelled button or sprite.
     */
    private static void print(org.andengine.c.a_2 entity, String indent) {
        for (int i = 0; i < entity.getChildCount(); i++) {
            org.andengine.c.a_2 child = entity.getChildByIndex(i);
            String kind = child instanceof org.andengine.c.f.b_2 ? "text \"" + ((org.andengine.c.f.b_2) child).getText() + "\""
                    : (child instanceof org.andengine.c.e.c ? "button " : "sprite ") + child.B() + "x" + child.D();
            System.out.println(indent + kind + " at (" + child.z() + ", " + child.A() + ")");
            print(child, indent + "  ");
        }
    }

    private static void print(View view, String indent) {
        // isShown also needs every ancestor visible, so a hidden view is skipped with its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        System.out.println(indent + view.getClass().getName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
