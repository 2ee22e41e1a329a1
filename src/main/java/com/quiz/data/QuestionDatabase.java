/*
 * Builds and reads the quiz question bank kept in a private SQLite database. createDatabase, or
 * open, which only calls it, opens the file. While the file's version is still 0, it creates the
 * question table and fills it from the asset in one transaction, then marks version 1.
 * getQuestions, getQuestionCount and close all use the db field that it sets, so one of the two
 * openers must run first.
 */
package com.quiz.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The question bank: an SQLite database named "Questions", filled on creation from the asset
 * questions.txt. Type 1 is vocabulary, 2 grammar.
 */
public class QuestionDatabase {
    static final String NAME = "Questions";
    static final String ASSET = "questions.txt";

    private final Context context;
    /**
     * Null until createDatabase runs; after close it stays set but closed, which the isOpen check
     * below notices.
     */
    private SQLiteDatabase db;

    public QuestionDatabase(Context context) {
        this.context = context;
    }

    /**
     * Opens the database, creating it from the asset when it is missing. Either this or open may
     * come first, and calling both is harmless.
     */
    public void createDatabase() throws IOException {
        if (db != null && db.isOpen()) {
            return;
        }
        db = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        // A newly created database file reports version 0; setVersion(1) below is what marks the
        // load as done for later opens.
        if (db.getVersion() == 0) {
            // If the CREATE or any insert throws, endTransaction rolls back everything without the
            // success mark, the version included, so the next call starts over instead of finding
            // half a bank.
            db.beginTransaction();
            try {
                db.execSQL("CREATE TABLE question (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                        + " question TEXT, answer1 TEXT, answer2 TEXT, answer3 TEXT, answer4 TEXT, correct INTEGER)");
                load();
                db.setVersion(1);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public void open() throws IOException {
        createDatabase();
    }

    /**
     * Each asset line is type|question|answer1|answer2|answer3|answer4|correct; blank lines and
     * lines starting with # are skipped.
     */
    private void load() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(ASSET), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // The # test uses the untrimmed line, so a comment line with leading spaces is not
                // skipped.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // For 1|Text|a|b|c|d|2 this yields seven fields, type 1 and correct 2. Fewer
                // fields throw ArrayIndexOutOfBoundsException, and a non-numeric type or correct
                // throws NumberFormatException; either one aborts the whole load.
                String[] f = line.split("\\|");
                ContentValues values = new ContentValues();
                values.put("type", Integer.parseInt(f[0].trim()));
                values.put("question", f[1]);
                values.put("answer1", f[2]);
                values.put("answer2", f[3]);
                values.put("answer3", f[4]);
                values.put("answer4", f[5]);
                values.put("correct", Integer.parseInt(f[6].trim()));
                db.insertOrThrow("question", null, values);
            }
        } finally {
            reader.close();
        }
    }

    /** The questions of one type in bank order; an unknown type has none. */
    public ArrayList<Question> getQuestions(int type) {
        ArrayList<Question> questions = new ArrayList<Question>();
        // Sorting by the autoincrement _id returns the questions in the order their lines appear
        // in the asset.
        Cursor c = db.rawQuery("SELECT question, answer1, answer2, answer3, answer4, correct FROM question"
                + " WHERE type = ? ORDER BY _id", new String[] { String.valueOf(type) });
        try {
            while (c.moveToNext()) {
                questions.add(new Question(c.getString(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4), c.getInt(5)));
            }
        } finally {
            c.close();
        }
        return questions;
    }

    /** Closes the database; open or createDatabase opens it again. */
    public void close() {
        if (db != null) {
            db.close();
        }
    }

    public int getQuestionCount(int type) {
        return (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM question WHERE type = ?",
                new String[] { String.valueOf(type) });
    }
}
