/*
 * Form screen for creating or editing one idea with title, genre, format and description fields.
 * onCreate reads the "isEdit" extra; in edit mode it loads the row named by the "id" extra through
 * SQLiteDBHelper and fills the fields. The save menu item then either updates that row or saves a
 * new one, hands the values back with setResult(RESULT_OK) and finishes.
 */
package zennetro.novelideas;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddIdea extends AppCompatActivity {

    EditText titleText, genreText, formatText, descText;
    SQLiteDBHelper database;
    /**
     * Holds the literal text "null" until edit mode replaces it with the "id" extra; only the edit
     * branch of save reads it.
     */
    String id = "null";
    /**
     * Not used here beyond being echoed back on save, so the caller can find the list entry it
     * opened; defaults to 0 if the extra is absent.
     */
    int position = 0;
    boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the form first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idea);
        titleText = findViewById(R.id.title_text);
        genreText = findViewById(R.id.genre_text);
        formatText = findViewById(R.id.format_text);
        descText = findViewById(R.id.desc_text);

        AdView mAdView = findViewById(R.id.adView2);
        mAdView.loadAd(new AdRequest.Builder().build());

        database = new SQLiteDBHelper(this);
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        if(isEdit){
            id = intent.getStringExtra("id");
            position = intent.getIntExtra("position", 0);
            RowArray data = database.getRowData(id);
            titleText.setText(data.getTitle());
            genreText.setText(data.getGenre());
            formatText.setText(data.getFormat());
            descText.setText(data.getDesc());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if(id == R.id.action_save){
            if(isEdit){
                String title = titleText.getText().toString();
                String genre = genreText.getText().toString();
                String format = formatText.getText().toString();
                String desc = descText.getText().toString();
                database.updateRow(this.id, title, genre, format, desc);
                Intent intent = new Intent();
                // An edit result carries only position, title and genre; format and description
                // are not returned.
                intent.putExtra("position", position);
                intent.putExtra("title", title);
                intent.putExtra("genre", genre);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                String title = titleText.getText().toString();
                String genre = genreText.getText().toString();
                String format = formatText.getText().toString();
                String desc = descText.getText().toString();
                String row = database.saveData(title, genre, format, desc);
                Intent intent = new Intent();
                // Array order is fixed: row key from saveData, then title, genre, format, desc, so
                // the caller reads it by index.
                intent.putExtra("newRow", new String[]{row, title, genre, format, desc});
                setResult(RESULT_OK, intent);
                finish();
            }
            return true;
        }
        // Items other than save fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
