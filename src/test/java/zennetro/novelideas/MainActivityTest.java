package zennetro.novelideas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

// Each job as a user runs it, from the launcher activity that the manifest names.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SQLiteDBHelper database = new SQLiteDBHelper(app);

    private Activity start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    // The cards as shown: "title / genre" each, top first.
    private List<String> cards(Activity main) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleText);
            TextView genre = list.getChildAt(i).findViewById(R.id.genreText);
            cards.add(title.getText() + " / " + genre.getText());
        }
        return cards;
    }

    private void choosePopupItem(Activity main, int card, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.getChildAt(card).findViewById(R.id.cardView).performLongClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId)
                items.performItemClick(null, i, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Fills AddIdea as started by the main screen, saves, and hands its result back.
    private void saveIdea(Activity main, String title, String genre, String format, String desc) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AddIdea add = Robolectric.buildActivity(AddIdea.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.title_text)).setText(title);
        ((EditText) add.findViewById(R.id.genre_text)).setText(genre);
        ((EditText) add.findViewById(R.id.format_text)).setText(format);
        ((EditText) add.findViewById(R.id.desc_text)).setText(desc);
        shadowOf(add).clickMenuItem(R.id.action_save);
        shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(),
                shadowOf(add).getResultIntent());
    }

    private String row(RowArray row) {
        return row.getTitle() + "|" + row.getGenre() + "|" + row.getFormat() + "|" + row.getDesc();
    }

    @Test
    public void startListsSavedIdeasNewestFirst() throws Exception {
        database.saveData("Old Tale", "Fantasy", "Novel", "A quest");
        database.saveData("New Tale", "Crime", "Novella", "A heist");

        assertEquals(List.of("New Tale / Crime", "Old Tale / Fantasy"), cards(start()));
    }

    @Test
    public void addPutsTheNewIdeaFirstAndSavesIt() throws Exception {
        database.saveData("Old Tale", "Fantasy", "Novel", "A quest");
        Activity main = start();

        shadowOf(main).clickMenuItem(R.id.action_add);
        saveIdea(main, "Star Road", "SciFi", "Series", "Ships");

        assertEquals(List.of("Star Road / SciFi", "Old Tale / Fantasy"), cards(main));
        assertEquals("Star Road|SciFi|Series|Ships", row(database.getTitles().get(0)));
    }

    @Test
    public void editShowsTheStoredIdeaAndUpdatesCardAndRow() throws Exception {
        String id = database.saveData("Old Tale", "Fantasy", "Novel", "A quest");
        Activity main = start();

        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent edit = shadowOf(main).peekNextStartedActivityForResult().intent;
        AddIdea add = Robolectric.buildActivity(AddIdea.class, edit).setup().get();
        assertEquals("A quest", ((EditText) add.findViewById(R.id.desc_text)).getText().toString());
        add.finish();
        saveIdea(main, "New Tale", "Horror", "Short", "A ghost");

        assertEquals(List.of("New Tale / Horror"), cards(main));
        assertEquals("New Tale|Horror|Short|A ghost", row(database.getRowData(id)));
    }

    @Test
    public void deleteRemovesCardAndRow() throws Exception {
        String kept = database.saveData("Old Tale", "Fantasy", "Novel", "A quest");
        database.saveData("New Tale", "Crime", "Novella", "A heist");
        Activity main = start();

        choosePopupItem(main, 0, R.id.action_delete);

        assertEquals(List.of("Old Tale / Fantasy"), cards(main));
        assertEquals(1, database.getTitles().size());
        assertEquals(kept, database.getTitles().get(0).getId());
    }

    @Test
    public void shareSendsTheWholeIdeaAsText() throws Exception {
        database.saveData("Old Tale", "Fantasy", "Novel", "A quest");
        Activity main = start();

        choosePopupItem(main, 0, R.id.action_share);

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("My Novel Idea:\n\nTitle: Old Tale\nGenre: Fantasy\nFormat: Novel\nDescription: A quest",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchKeepsMatchingTitlesIgnoringCaseAndClearingShowsAll() throws Exception {
        database.saveData("Dragon Tale", "Fantasy", "Novel", "Fire");
        database.saveData("Space War", "SciFi", "Novel", "Stars");
        database.saveData("The dragonfly", "Nature", "Short", "Wings");
        Activity main = start();
        SearchView search = main.findViewById(R.id.searchView);

        search.setQuery("DRAG", false);
        assertEquals(List.of("The dragonfly / Nature", "Dragon Tale / Fantasy"), cards(main));

        search.setQuery("", false);
        assertEquals(3, cards(main).size());
    }

    @Test
    public void cancelledAddChangesNothing() throws Exception {
        database.saveData("Old Tale", "Fantasy", "Novel", "A quest");
        Activity main = start();

        shadowOf(main).clickMenuItem(R.id.action_add);
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(add, Activity.RESULT_CANCELED, null);

        assertEquals(List.of("Old Tale / Fantasy"), cards(main));
    }

    @Test
    public void ideaDeletedUnderAFilterStaysGoneWhenTheFilterClears() throws Exception {
        database.saveData("Dragon Tale", "Fantasy", "Novel", "Fire");
        database.saveData("Space War", "SciFi", "Novel", "Stars");
        Activity main = start();
        SearchView search = main.findViewById(R.id.searchView);

        search.setQuery("dragon", false);
        choosePopupItem(main, 0, R.id.action_delete);
        search.setQuery("", false);

        assertEquals(List.of("Space War / SciFi"), cards(main));
    }
}
