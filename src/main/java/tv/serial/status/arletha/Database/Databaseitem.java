package tv.serial.status.arletha.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.serial.status.arletha.pojo.Datapojo;

/**
 * Favourites store in the "favourite" table; rows are matched by url, not by id.
 */
public class Databaseitem extends SQLiteOpenHelper {

  public  Databaseitem(Context context) {
        super(context,
                 "favouritedb", null,
                1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQL statement to create favourite table
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE favourite(" +
                "id INTEGER PRIMARY KEY," +
                "url TEXT," +
                "time TEXT," +
                "title TEXT," +"image TEXT" +")";

        // create favourite table
        sqLiteDatabase.execSQL(CREATE_FAVOURITE_TABLE);
    }

    /**
     * Any version change drops the table, so saved favourites are lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drop older favourite table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favourite");
        // create fresh favourite table
        this.onCreate(sqLiteDatabase);
    }

    // add item
    public void additem(Datapojo  item) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        values.put("url", item.getLink()); // link
        values.put("time", item.getTime()); // get time
        values.put("title", item.getTitle()); // get title
        values.put("image", item.getImage());
        // 3. insert
        db.insert("favourite", // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // 4. close
        db.close();
    }

    // delete
    public void deleteitem(Datapojo  item) {
        // The link acts as the key: deleting removes every row with this url, including duplicates
        // that additem allows.
        String link =item.getLink();

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. delete
        db.delete("favourite",
                "url= ?",
                new String[]{String.valueOf(link)});

        // 3. close
        db.close();

    }



    public List<Datapojo > getAll() {
        List<Datapojo > items = new ArrayList<>();

        // 1. build the query
        String query = "SELECT  * FROM " +"favourite";

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // 3. go over each row, build item and add it to list
        // It will return false when no next row
        if (cursor.moveToFirst()) {
            do {
                // Column indexes follow the CREATE TABLE order: 0 id, 1 url, 2 time, 3 title, 4
                // image; reordering the columns breaks these reads.
                Datapojo  item = new Datapojo ("", "", "", "");
                item.setLink(cursor.getString(1));// url
                item.setTime(cursor.getString(2));// time
                item.setTitle(cursor.getString(3));// title
                item.setImage(cursor.getString(4));// image
                items.add(item);
            } while (cursor.moveToNext());
        }
        // Rows come back in insertion order, so reversing puts the newest favourite first.
        Collections.reverse(items);

        // return item list
        cursor.close();
        // Closes the database after every call, so each method opens its own connection.
        db.close();
        return items;
    }

}
