/*
 * Keeps a local SQLite database of media rows and turns them into and out of MediaInfo2 objects.
 * Every SQL text, table name, column name and log text comes from the decoded stringTable. Queries
 * are built by joining those pieces with caller values such as video type, duration, user id,
 * subtitle and page size. Writers open the writable database, act and close it, while readers open
 * the readable one and close only their cursor. Most methods swallow SQLiteException, so a failed
 * read gives an empty list or 0 and a failed write leaves the data unchanged.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model2.MediaInfo2;

import java.util.ArrayList;

import strings.StringDecoder;

public class PageStore extends SQLiteOpenHelper {

	/**
	 * Decoded once when the class is loaded, and every method looks entries up by position.
	 * Reordering or removing an entry changes the meaning of each index used below. Several
	 * entries are shared across methods; for example, 11, 12 and 13 follow the video type or user
	 * value in four different queries.
	 */
	private static String[] stringTable = { StringDecoder
			.decode("ScKit-301fbd6e1ecb4af7bf27cb12ba706de59bbbb7b3cf44ce1b667e64055c8f5e43"), // 0

			StringDecoder
					.decode("ScKit-e8def4aeb95764834255a6c064d32c9c96df6285986117af4350dcaf44e6f6f267affb896696d2cae757748ed7793c284f8b8f7d748f1ae3847e9568dfd28ee73223ef8b8b2ed7301c0cb6a594546bc3705332f0288003595d8a7237d05694a6f20725e46086808f04abd1d1afe19a0efc02e0680e4c1ef425bd81cc0186e29d81f6adeab4f37ae4f4a60620227bfb692f3e56b984ddae5662bae0ffdb1c73ed"), // 1

			StringDecoder
					.decode("ScKit-15bc605ef519fd349fa651d800d847e8e44bd3ab79ecb827de85c9d9b49bb98ea5ade4497fe5c09466e5363c9cd56e33fc6e1dabde611bce23ec6109c850b630"), // 2

			StringDecoder
					.decode("ScKit-15bc605ef519fd349fa651d800d847e8e44bd3ab79ecb827de85c9d9b49bb98e0279a4d2197365eba41ca1773b62fa7453f43ae47222e67e865c6cba23471558"), // 3

			StringDecoder
					.decode("ScKit-15bc605ef519fd349fa651d800d847e8e44bd3ab79ecb827de85c9d9b49bb98ec62b8b8934f3113122edaf375bfddabf7cf41b734b71cc317c3a369c286f74df"), // 4

			StringDecoder
					.decode("ScKit-1ec651a793d530e697bcc1f84223fae3"), // 5
			StringDecoder.decode("ScKit-daac720ca4d4f1ea9adaaa98401b0d2f"), // 6
			StringDecoder
					.decode("ScKit-7febba67d7655f1497aa532de6dcdb32"), // 7
			StringDecoder.decode("ScKit-113ee658a2b6da245acd0ea13d9a382b"), // 8
			StringDecoder.decode("ScKit-8adc826ddcecd312887a8c1e41570dea"), // 9
			StringDecoder
					.decode("ScKit-3fe95e73f38b41824dd0aee881331feb"), // 10
			StringDecoder
					.decode("ScKit-59c247a7a006326f633755fa596b8aec"), // 11
			StringDecoder
					.decode("ScKit-2525d14b66ee8478abcd410af2011c8c7cf41b734b71cc317c3a369c286f74df"), // 12
			StringDecoder
					.decode("ScKit-0e9ff5a302ae1baa1da5194020560039"), // 13
			StringDecoder
					.decode("ScKit-f03d341bcfb1334c2e0b7323a5f6a366496a96feb0f933a0c34e18b87f07c65eccaad527cbd695b021dd4992f2e9220c2369f6fe70c1baf62843345bd26b9a6f"), // 14
			StringDecoder.decode("ScKit-b6d315da21f659091464fd940f906476"), // 15
			StringDecoder.decode("ScKit-18db97672fa7614b7576ae0e7ecce6da"), // 16
			StringDecoder.decode("ScKit-d9467c0aea2bea0ea277e2d045ed7d21"), // 17
			StringDecoder.decode("ScKit-5f958d8cdb78474451eda6e028919dcf"), // 18
			StringDecoder.decode("ScKit-908e8a3f155c8033eb518c6f6f4e0263"), // 19
			StringDecoder
					.decode("ScKit-dcaae1150460e0021bc8e33e24b8f27f"), // 20
			StringDecoder.decode("ScKit-73b56f4aa8b6b5cd3508a5f1b0dc67c0"), // 21
			StringDecoder.decode("ScKit-76a34d5a5f221acbc92fb440e939a096"), // 22
			StringDecoder.decode("ScKit-dbd85cd93c303fb340a7c2533ce4a83b"), // 23
			StringDecoder.decode("ScKit-a978a659d7ffa08033a9506b95a8fe93"), // 24
			StringDecoder.decode("ScKit-6a56caa742ebcbd2c60822e66acee8f1"), // 25
			StringDecoder.decode("ScKit-97bb74b80cbf1c954d66e9d083f54f75"), // 26
			StringDecoder.decode("ScKit-fbd329ea015b43e945332bf5de5007f6"), // 27
			StringDecoder.decode("ScKit-f35f6c2edbe9cef08240162de61c856f"), // 28
			StringDecoder
					.decode("ScKit-e830a74c37905a0897896fe487a5ea5955bfef6cf6f9159cc79c81f75e82eea64039b9c737d636970ddd194876dcab939d9f06d1ab469f2ba1b525bc92e7c4fe"), // 29
			StringDecoder
					.decode("ScKit-3d044b64fb064e8164cfa59df42c294055bfef6cf6f9159cc79c81f75e82eea64039b9c737d636970ddd194876dcab939d9f06d1ab469f2ba1b525bc92e7c4fe"), // 30
			StringDecoder.decode("ScKit-d7a7e8633b2530f8dc463b9efe535368"), // 31
			StringDecoder.decode("ScKit-e50009ec5cc94b09a77a4cfe8a313304"), // 32
			StringDecoder.decode("ScKit-88dab7a5e43bcb731b499d921df01e08"), // 33
			StringDecoder.decode("ScKit-a9b00c7f77d2c4d4afb817d64457bdc1"), // 34
			StringDecoder.decode("ScKit-20256e183f5685ec914c06780ff7de48"), // 35
			StringDecoder.decode("ScKit-71acc47137e3bc431bfdbb62e7a0bae4"), // 36
			StringDecoder.decode("ScKit-fba63847c335695e5a22c24a575efce7"), // 37
			StringDecoder.decode("ScKit-5c5190055d64b26216a82b700a51b4e2"), // 38
			StringDecoder
					.decode("ScKit-f03d341bcfb1334c2e0b7323a5f6a366496a96feb0f933a0c34e18b87f07c65e6f9631985f3c223bed9ba5a7d3bba8bb"), // 39
			StringDecoder
					.decode("ScKit-07b50fb547f9996c36e657db8e2c8ce4"), // 40
			StringDecoder
					.decode("ScKit-9d9f06d1ab469f2ba1b525bc92e7c4fe"), // 41
			StringDecoder.decode("ScKit-9d52b0b02a8e65a24c4317e25488e600"), // 42
			StringDecoder.decode("ScKit-54440b37a7de16ba8be9540c84a0ef2b"), // 43
			StringDecoder.decode("ScKit-6293039aa9e34dadc433defc43d94c5b"), // 44
			StringDecoder
					.decode("ScKit-13591ab62aeebffbc8705f9483d7286f"), // 45
			StringDecoder
					.decode("ScKit-0dada2c414e25b6356012d6f13936602"), // 46
			StringDecoder
					.decode("ScKit-553193f650226988e52d84cbd4919034"), // 47
			StringDecoder
					.decode("ScKit-2525d14b66ee8478abcd410af2011c8c07b50fb547f9996c36e657db8e2c8ce4"), // 48
			StringDecoder.decode("ScKit-e26c1d36341d7cba5fdd9a03c785aeda"), // 49
			StringDecoder.decode("ScKit-fe0a5e5428b996b27fcfe105d63e72cea121d0f3e174185bc4d4acdc2e13215bae8c8f226d9212a2a2329c1b87854c7d600a58c419b9fc1dd9211ec7d65e39a7"), // 50
			StringDecoder.decode("ScKit-31745d90e3e2472293f571d5ed3dd5fb"), // 51
			StringDecoder.decode("ScKit-c25bb95bf3ec78b9a68bb9587f5b1a6e"), // 52
			StringDecoder.decode("ScKit-f0fedffb2de483d1f77388436dd856f3"), // 53
	};

	/**
	 * Both fields are public. database is overwritten by every method that opens the helper, so it
	 * only ever holds the handle from the most recent call.
	 */
	public Context context;
	public SQLiteDatabase database;

	/**
	 * createSql is run by onCreate only, and the other three statements by onUpgrade only.
	 */
	public String createSql = stringTable[1];
	public String cacheSql = stringTable[2];
	public String pageSql = stringTable[3];
	public String extraSql = stringTable[4];

	/**
	 * Passes stringTable[0] as the database name, the default cursor factory and schema version 3.
	 * SQLiteOpenHelper compares 3 with the stored version on the first getWritableDatabase or
	 * getReadableDatabase call, and from that decides whether onCreate or onUpgrade runs.
	 */
	public PageStore(Context ctx) {
		super(ctx, stringTable[0], null, 3);
		this.context = ctx;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh database gets only createSql; the three upgrade statements are not run on this
		// path.
		Log.e(stringTable[43], stringTable[44]);
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(stringTable[47], stringTable[45]
				+ oldVersion + stringTable[46] + newVersion);
		// The constructor always asks for version 3, so this test always passes and every upgrade
		// runs all three statements, whether the stored version was 1 or 2.
		if (newVersion >= 3) {
			db.execSQL(cacheSql);
			db.execSQL(pageSql);
			db.execSQL(extraSql);
		}
	}

	/**
	 * Writes one row to table stringTable[35] with the given video type and five fields of media.
	 * Column 18 gets the subtitle and column 24 the url; queryMedia later sorts on those two
	 * columns. SQLiteDatabase.insert reports most failures by returning -1 rather than throwing,
	 * and that return value is ignored.
	 */
	public void insertPage(MediaInfo2 media, String videoType) {
		try {
			database = getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(stringTable[32], videoType);
			cv.put(stringTable[33], media.getRank());
			cv.put(stringTable[34], media.getTitle());
			cv.put(stringTable[18], media.getSubtitle());

			cv.put(stringTable[12], media.getDuration());

			cv.put(stringTable[24], media.getUrl());

			database.insert(stringTable[35], null, cv);
			database.close();
		} catch (SQLiteException exc) {
		}
	}

	/**
	 * Builds the statement as text from the user id stored in PrefsStore and the given id. Column
	 * stringTable[33] named here is the same column insertPage fills with the rank. The helper's
	 * database is not closed afterwards.
	 */
	public void insertEntry(String id) {
		try {
			int uid = PrefsStore.getUserId(context);
			StringBuilder sb = new StringBuilder();
			sb.append(stringTable[50]).append(uid)
					.append(stringTable[36])
					.append(stringTable[33])
					.append(stringTable[51]).append(id)
					.append(stringTable[52]);
			getWritableDatabase().execSQL(sb.toString());
		} catch (SQLiteException exc) {
		}
	}

	/**
	 * The where clause is stringTable[48], then the id, then stringTable[49]. With null whereArgs
	 * it is used exactly as built.
	 */
	public void deletePage(int vodListId) {
		try {
			database = getWritableDatabase();
			database.delete(
					stringTable[35],
					stringTable[48]
							+ vodListId + stringTable[49],
					null);
			database.close();

		} catch (SQLiteException exc) {
		}
	}

	/**
	 * The where clause is built only from uid and page, joined with entries 53, 36, 12 and 11. The
	 * rest of the parameters take no part in choosing rows.
	 */
	public void deleteMatching(int uid, String status, String opcode, String url, int page) {
		try {
			database = getWritableDatabase();
			database.delete(
					stringTable[35],
					stringTable[53]
							+ uid + stringTable[36]
							+ stringTable[12]
							+ stringTable[11]
							+ page,
					null);
			database.close();

		} catch (SQLiteException exc) {
		}
	}

	/**
	 * Picks a stored list mode according to the video type, matching case-insensitively. Types 6
	 * and 7 share one mode, and any other type gets an empty mode. The base query filters on the
	 * type and the duration, and the mode then picks an optional suffix.
	 */
	public ArrayList<MediaInfo2> queryMedia(String videoType, int duration) {
		ArrayList<MediaInfo2> list = new ArrayList<MediaInfo2>();

		// each page type has its own stored mode that selects the query suffix
		String listMode;
		if (videoType.equalsIgnoreCase(stringTable[5])) {
			listMode = PrefsStore.getPrimaryListMode(context);
		} else if (videoType.equalsIgnoreCase(stringTable[6])
				|| videoType.equalsIgnoreCase(stringTable[7])) {
			listMode = PrefsStore.getSharedListMode(context);
		} else if (videoType.equalsIgnoreCase(stringTable[8])) {
			listMode = PrefsStore.getSecondaryListMode(context);
		} else if (videoType.equalsIgnoreCase(stringTable[9])) {
			listMode = PrefsStore.getTertiaryListMode(context);
		} else {
			listMode = "";
		}

		StringBuilder sb = new StringBuilder();
		sb.append(stringTable[14]).append(videoType)
				.append(stringTable[13])
				.append(stringTable[12])
				.append(stringTable[11]).append(duration);
		// Mode 10 appends suffix 15, and mode 16 appends nothing. Modes 17 and 21 wrap column 18
		// (the subtitle) with 19 and 20 or 22, and modes 23 and 27 wrap column 24 (the url) with
		// 25 and 26 or 28. Any other mode leaves the base query as it is.
		if (listMode.equals(stringTable[10])) {
			sb.append(stringTable[15]);
		} else if (!listMode.equals(stringTable[16])) {
			if (listMode.equals(stringTable[17])) {
				sb.append(stringTable[19])
						.append(stringTable[18])
						.append(stringTable[20]);
			} else if (listMode.equals(stringTable[21])) {
				sb.append(stringTable[19])
						.append(stringTable[18])
						.append(stringTable[22]);
			} else if (listMode.equals(stringTable[23])) {
				sb.append(stringTable[25])
						.append(stringTable[24])
						.append(stringTable[26]);
			} else if (listMode.equals(stringTable[27])) {
				sb.append(stringTable[25])
						.append(stringTable[24])
						.append(stringTable[28]);
			}
		}

		String sql = sb.toString();
		try {
			database = getReadableDatabase();
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				do {
					MediaInfo2 media = new MediaInfo2();
					// index stays 0 and rank becomes -1 when either column is not a number
					int index = 0;
					int rank;
					try {
						// Both values are parsed before index is assigned. Column 0 "12" with
						// column 2 "x" gives index 0 and rank -1, while "12" with "5" gives index
						// 12 and rank 5. A null column also lands in the catch, because
						// Integer.parseInt(null) throws NumberFormatException.
						int parsedIndex = Integer.parseInt(cursor.getString(0));
						rank = Integer.parseInt(cursor.getString(2));
						index = parsedIndex;
					} catch (NumberFormatException e) {
						rank = -1;
					}
					media.setIndex(index);
					media.setDescription(cursor.getString(1));
					media.setRank(rank);
					media.setTitle(cursor.getString(3));
					media.setSubtitle(cursor.getString(4));
					// The duration comes from the parameter, not from the row, so every item
					// carries the value the caller filtered on.
					media.setDuration(duration);
					list.add(media);
				} while (cursor.moveToNext());
			}
			// Only the cursor is closed here; the helper keeps the readable database open for
			// later calls.
			cursor.close();
		} catch (SQLiteException exc) {
		}
		return list;
	}

	/**
	 * The query joins duration, title column 34, previousCache, video type column 32 and subtitle,
	 * then ends with entries 12 and 11 and pageSize. Entry 36 works as the separator between these
	 * parts, as it does in insertEntry and deleteMatching.
	 */
	public ArrayList<MediaInfo2> findPages(int duration,
			String previousCache,
			String subtitle, int pageSize) {
		
		String videoTypeA = stringTable[36];
		String mysql = stringTable[37];
		String SQL = stringTable[38];
		
		ArrayList<MediaInfo2> list = new ArrayList<MediaInfo2>();

		try {
			StringBuilder sb = new StringBuilder();
			sb.append(stringTable[39])
					.append(duration).append(videoTypeA)
					.append(stringTable[34])
					.append(stringTable[40])
					.append(previousCache).append(videoTypeA)
					.append(stringTable[32])
					.append(stringTable[41])
					.append(subtitle).append(stringTable[42])
					.append(stringTable[12])
					.append(stringTable[11])
					.append(pageSize);

			String subSQL = sb.toString();
			database = getReadableDatabase();
			Cursor cursor = database.rawQuery(subSQL, null);
			if (cursor.moveToFirst()) {
				do {
					int code;
					try {
						code = Integer.parseInt(cursor.getString(2));
					} catch (NumberFormatException e) {
						code = -1;
					}

					MediaInfo2 media = new MediaInfo2();
					media.setIndex(Integer.parseInt(cursor.getString(0)));
					media.setDescription(cursor.getString(1));
					media.setRank(code);
					media.setTitle(cursor.getString(3));
					list.add(media);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException exc) {
			// Logs warning text stringTable[37] under tag stringTable[38]. It then returns
			// whatever rows were added before the failure.
			Log.w(SQL, mysql);
		}
		return list;
	}

	/**
	 * Filters on the video type and the current user id from PrefsStore, and appends suffix 15,
	 * which queryMedia also uses for mode 10. Only column 0 is read and it is stored as the rank;
	 * a non-numeric value leaves it at 0.
	 */
	public ArrayList<MediaInfo2> queryIds(String videoType) {
		ArrayList<MediaInfo2> list = new ArrayList<MediaInfo2>();
		String subSQL = stringTable[29];

		StringBuilder sb = new StringBuilder();
		sb.append(subSQL).append(videoType)
				.append(stringTable[13])
				.append(stringTable[12])
				.append(stringTable[11]).append(PrefsStore.getUserId(context))
				.append(stringTable[15]);

		subSQL = sb.toString();
		try {
			database = getReadableDatabase();
			Cursor cursor = database.rawQuery(subSQL, null);
			if (cursor.moveToFirst()) {
				do {
					int vodId = 0;
					try {
						vodId = Integer.parseInt(cursor.getString(0));
					} catch (NumberFormatException e) {
					}
					MediaInfo2 media = new MediaInfo2();
					media.setRank(vodId);
					list.add(media);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (SQLiteException exc) {
		}
		return list;
	}

	/**
	 * Reads the first column of the first result row as an int, after filtering on the video type
	 * and duration and appending suffix 31. A SQLiteException gives 0 instead of a count.
	 */
	public int count(String videoType, int duration) {
		String sql = stringTable[30];
		StringBuilder sb = new StringBuilder();
		sb.append(sql).append(videoType)
				.append(stringTable[13])
				.append(stringTable[12])
				.append(stringTable[11]).append(duration)
				.append(stringTable[31]);
		sql = sb.toString();
		try {
			Cursor cursor = getReadableDatabase().rawQuery(sql, null);
			cursor.moveToFirst();
			int result = cursor.getInt(0);
			cursor.close();
			return result;
		} catch (SQLiteException exc) {
		}
		return 0;
	}
}
