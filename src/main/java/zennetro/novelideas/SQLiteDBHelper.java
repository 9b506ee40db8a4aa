package zennetro.novelideas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

class SQLiteDBHelper extends SQLiteOpenHelper {

    // The name of the sqlite database
    String dbName = "novelDatabase";

    // Constructor
    SQLiteDBHelper(Context context) {
        // The schema is at version 1. Raising the version runs onUpgrade, which leaves the table
        // unchanged.
        super(context, "novelDatabase", null, 1);

    }

    // The creation statement of the ideas table in the database
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Column order matters: the reads below take columns 0 to 4 as _id, titles, genres,
        // format, description.
        String createIdeaTable = "CREATE TABLE IF NOT EXISTS ideas (_id integer primary key autoincrement, titles text not null, genres text, format text, description text)";
        sqLiteDatabase.execSQL(createIdeaTable);
    }

    // Disables write-ahead logging on API 16 and above
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // disableWriteAheadLogging only exists from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    // Method to get all columns of each row, newest first
    List<RowArray> getTitles() {
        List<RowArray> titles = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        // Descending _id gives newest first, the order addItem keeps by inserting at index 0.
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from ideas ORDER BY _id DESC", null);

        while (cursor.moveToNext()) {
            // Column indices follow the CREATE TABLE order and the RowArray constructor's argument
            // order.
            titles.add(new RowArray(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4)
            ));
        }
        cursor.close();

        return titles;
    }

    // Method that delete a row of idea by the ID(Primary Key)
    public void deleteRow(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // An id with no matching row deletes nothing.
        sqLiteDatabase.delete("ideas", "_id=?", new String[]{id});
    }

    // Method that gets the row data with a inputted id
    RowArray getRowData(String id) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM ideas WHERE _id=?", new String[]{id});

        // The id must exist. With no matching row the cursor has no current row and getString
        // throws.
        cursor.moveToNext();

        RowArray tempArray = new RowArray(
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4));

        cursor.close();
        return tempArray;
    }

    // Method that updates a row in SQL
    void updateRow(String id, String novelTitle, String novelGenre, String novelFormat, String novelDescription) {
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        contentValues.put("titles", novelTitle);
        contentValues.put("genres", novelGenre);
        contentValues.put("format", novelFormat);
        contentValues.put("description", novelDescription);


        // All four text columns are overwritten. An id with no match updates nothing.
        sqLiteDatabase.update("ideas", contentValues, "_id=?", new String[]{id});
    }

    // Method that saves idea data to database
    String saveData(String novelTitle, String novelGenre, String novelFormat, String novelDesc) {
        // Statement for saving the content
        ContentValues contentValues = new ContentValues();

        // Put the new data into the contentValue
        contentValues.put("titles", novelTitle);
        contentValues.put("genres", novelGenre);
        contentValues.put("format", novelFormat);
        contentValues.put("description", novelDesc);

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // Put data into the table
        sqLiteDatabase.insert("ideas", null, contentValues);

        // Get the newest ID
        String idQuery = "SELECT * FROM ideas ORDER BY _id DESC LIMIT 1";
        // This relies on AUTOINCREMENT giving the just-inserted row the largest _id.
        Cursor cursor = this.getReadableDatabase().rawQuery(idQuery, null);

        cursor.moveToNext();
        String id = cursor.getString(cursor.getColumnIndex("_id"));

        cursor.close();
        return id;
    }
}
