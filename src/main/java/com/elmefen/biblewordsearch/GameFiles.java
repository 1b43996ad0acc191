/*
 * Keeps the game's word and line-coordinate data as plain text files in AppFlags.filesDir, one
 * value per line. initGame is the entry point: ensureAllWords, then prepareRemainingWords, then
 * hasSavedProgress, whose result picks the "CONTINUE" or "NEWGAME" value stored under key "3"
 * through PreferenceStore. AllWords.txt is written once from a fixed list, and RemainingWords.txt
 * is refilled by copying it, so AllWords.txt has to exist before the copy. saveLineCoords,
 * resetLineCoords and loadLineCoords share a fixed count of 202 floats. The writers and readers
 * catch IOException and show it in a Toast instead of throwing it.
 */
package com.elmefen.biblewordsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Holds only static methods and no fields; the state its methods share is the set of files under
 * AppFlags.filesDir, so they coordinate through file names rather than through objects.
 */
public class GameFiles {

    /**
     * Replaces LineCoords.txt with the first 202 values of coords, one Float.toString value per
     * line. The arraysize argument is not used: coords needs at least 202 elements, or an
     * ArrayIndexOutOfBoundsException escapes, because only IOException is caught.
     */
    public static void saveLineCoords(int arraysize, Context pContext, float[] coords) {
        // The writer below opens in append mode, so this delete is what keeps the file at exactly
        // 202 lines; without it each save would add 202 more and loadLineCoords would index past
        // the end of its array.
        if (FileUtils.fileExists("LineCoords.txt")) {
            FileUtils.deleteFile("LineCoords.txt");
        }
        // The second FileWriter argument true selects append mode; after the delete above, the
        // file starts empty or does not exist yet.
        try (BufferedWriter out = new BufferedWriter(new FileWriter(
                    AppFlags.filesDir + "LineCoords.txt", true))) {
            // The bound 202 must match the array size in loadLineCoords and the count written by
            // resetLineCoords, or a load would either leave trailing zeros or run past the array.
            for (int i = 0; i < 202; i++) {
                // Float.toString gives text that Float.parseFloat in loadLineCoords reads back to
                // the same float; for example 12.5f is written as "12.5" and 0.00001f as "1.0E-5".
                out.write(Float.toString(coords[i]));
                out.newLine();
            }
            out.flush();

        } catch (IOException e) {
            // On an IOException the exception text is shown in a long Toast, and the method
            // returns normally with whatever lines were already written.
            Toast.makeText(pContext, e.toString(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Appends a fixed word list to FileName under AppFlags.filesDir, one uppercase word per line
     * and in the order of the calls below. The writer opens in append mode and nothing truncates
     * the file first, so calling this on an existing file adds the whole list after its current
     * content; ensureAllWords only calls it when AllWords.txt is absent. The entries are grouped
     * by first letter from A to Z, with lengths from three letters, such as ASA, up to ten, such
     * as CAPPADOCIA.
     */
    @SuppressLint("SdCardPath")
    public static void writeWordList(String FileName, Context pContext) {
        try (BufferedWriter out = new BufferedWriter(new FileWriter(
                    AppFlags.filesDir + FileName, true))) {
            // Each write is followed by newLine, so every entry occupies exactly one line and the
            // file's line count equals the number of entries written.
            out.write("AARON");
            out.newLine();
            out.write("ABEL");
            out.newLine();
            out.write("ABIGAIL");
            out.newLine();
            out.write("ABIJAM");
            out.newLine();
            out.write("ABIMELECH");
            out.newLine();
            out.write("ABOLISH");
            out.newLine();
            out.write("ABRAHAM");
            out.newLine();
            out.write("ACHAIA");
            out.newLine();
            out.write("ACTS");
            out.newLine();
            out.write("ADAM");
            out.newLine();
            out.write("ADIABENE");
            out.newLine();
            out.write("AGABUS");
            out.newLine();
            out.write("AGUR");
            out.newLine();
            out.write("AHAB");
            out.newLine();
            out.write("AHAZ");
            out.newLine();
            out.write("AHAZIAH");
            out.newLine();
            out.write("AHIJAH");
            out.newLine();
            out.write("AKKAD");
            out.newLine();
            out.write("AKKO");
            out.newLine();
            out.write("ALMIGHTY");
            out.newLine();
            out.write("ALTAR");
            out.newLine();
            out.write("AMAZIAH");
            out.newLine();
            out.write("AMENEMOPE");
            out.newLine();
            out.write("AMMINADAB");
            out.newLine();
            out.write("AMMON");
            out.newLine();
            out.write("AMON");
            out.newLine();
            out.write("AMOS");
            out.newLine();
            out.write("AMOZ");
            out.newLine();
            out.write("ANCIENT");
            out.newLine();
            out.write("ANDREW");
            out.newLine();
            out.write("ANGEL");
            out.newLine();
            out.write("ANNA");
            out.newLine();
            out.write("ANNAS");
            out.newLine();
            out.write("ANOINTED");
            out.newLine();
            out.write("ANTIOCH");
            out.newLine();
            out.write("APOLLOS");
            out.newLine();
            out.write("APOSTLES");
            out.newLine();
            out.write("APPLE");
            out.newLine();
            out.write("AQUILA");
            out.newLine();
            out.write("ARABIA");
            out.newLine();
            out.write("ARBELA");
            out.newLine();
            out.write("ARCHELAUS");
            out.newLine();
            out.write("ARCHEVITE");
            out.newLine();
            out.write("ARIEL");
            out.newLine();
            out.write("ARMENIA");
            out.newLine();
            out.write("ARPACHSHAD");
            out.newLine();
            out.write("ARRAPKHA");
            out.newLine();
            out.write("ASA");
            out.newLine();
            out.write("ASCENSION");
            out.newLine();
            out.write("ASHDOD");
            out.newLine();
            out.write("ASHER");
            out.newLine();
            out.write("ASHKELON");
            out.newLine();
            out.write("ASSYRIA");
            out.newLine();
            out.write("ATHALIAH");
            out.newLine();
            out.write("AZARIAH");
            out.newLine();

            // The blank source lines between groups only separate the calls visually; nothing is
            // written to the file for them, so groups follow each other without empty lines.
            out.write("BAASHA");
            out.newLine();
            out.write("BABEL");
            out.newLine();
            out.write("BABYLON");
            out.newLine();
            out.write("BALAAM");
            out.newLine();
            out.write("BAPTIST");
            out.newLine();
            out.write("BAPTIZE");
            out.newLine();
            out.write("BAPTIZED");
            out.newLine();
            out.write("BARNABAS");
            out.newLine();
            out.write("BARUCH");
            out.newLine();
            out.write("BASHAN");
            out.newLine();
            out.write("BEERI");
            out.newLine();
            out.write("BEERSHEBA");
            out.newLine();
            out.write("BEIRUT");
            out.newLine();
            out.write("BELIEVER");
            out.newLine();
            out.write("BENJAMIN");
            out.newLine();
            out.write("BEOR");
            out.newLine();
            out.write("BEREA");
            out.newLine();
            out.write("BETHANY");
            out.newLine();
            out.write("BETHEL");
            out.newLine();
            out.write("BETHHARAN");
            out.newLine();
            out.write("BETHLEHEM");
            out.newLine();
            out.write("BIBLE");
            out.newLine();
            out.write("BIRTH");
            out.newLine();
            out.write("BLESSED");
            out.newLine();
            out.write("BLOOD");
            out.newLine();
            out.write("BOAZ");
            out.newLine();
            out.write("BOCHIM");
            out.newLine();
            out.write("BREAD");
            out.newLine();
            out.write("BROTHER");
            out.newLine();
            out.write("BUZI");
            out.newLine();
            out.write("BYBLOS");
            out.newLine();
            out.write("CAIAPHAS");
            out.newLine();
            out.write("CAIN");
            out.newLine();
            out.write("CALAH");
            out.newLine();
            out.write("CALNEH");
            out.newLine();
            out.write("CANAAN");
            out.newLine();
            out.write("CANAANITES");
            out.newLine();
            out.write("CAPERNAUM");
            out.newLine();
            out.write("CAPPADOCIA");
            out.newLine();
            out.write("CARCHEMISH");
            out.newLine();
            out.write("CARIA");
            out.newLine();
            out.write("CARPENTER");
            out.newLine();
            out.write("CENTURY");
            out.newLine();
            out.write("CHALDEA");
            out.newLine();
            out.write("CHRIST");
            out.newLine();
            out.write("CHRONICLES");
            out.newLine();
            out.write("CHURCH");
            out.newLine();
            out.write("CILICIA");
            out.newLine();
            out.write("CIMMERIA");
            out.newLine();

            out.write("COLOSSIANS");
            out.newLine();
            out.write("COMMAGENE");
            out.newLine();
            out.write("COMMUNION");
            out.newLine();
            out.write("CORDUENE");
            out.newLine();
            out.write("CREATION");
            out.newLine();
            out.write("CROSS");
            out.newLine();
            out.write("CROWN");
            out.newLine();
            out.write("CRUCIFY");
            out.newLine();
            out.write("CRYPTIC");
            out.newLine();
            out.write("CUSH");
            out.newLine();
            out.write("CYRUS");
            out.newLine();

            out.write("DAMASCUS");
            out.newLine();

            out.write("DAN");
            out.newLine();
            out.write("DANIEL");
            out.newLine();
            out.write("DAPHNE");
            out.newLine();
            out.write("DAVID");
            out.newLine();

            out.write("DEAD");
            out.newLine();
            out.write("DEBIR");
            out.newLine();
            out.write("DEBORAH");
            out.newLine();
            out.write("DECAPOLIS");
            out.newLine();
            out.write("DILMUN");
            out.newLine();
            out.write("DINAH");
            out.newLine();
            out.write("DISCIPLE");
            out.newLine();
            out.write("DOR");
            out.newLine();
            out.write("DOTHAN");
            out.newLine();

            out.write("EARTH");
            out.newLine();
            out.write("EBER");
            out.newLine();
            out.write("EBLA");
            out.newLine();
            out.write("EDEN");
            out.newLine();

            out.write("EGYPT");
            out.newLine();
            out.write("EKRON");
            out.newLine();
            out.write("ELAH");
            out.newLine();
            out.write("ELAM");
            out.newLine();
            out.write("ELDAD");
            out.newLine();
            out.write("ELDERS");
            out.newLine();
            out.write("ELEAZAR");
            out.newLine();
            out.write("ELI");
            out.newLine();
            out.write("ELIAS");
            out.newLine();
            out.write("ELIEZER");
            out.newLine();
            out.write("ELIJAH");
            out.newLine();
            out.write("ELIM");
            out.newLine();
            out.write("ELISHA");
            out.newLine();
            out.write("ELKANAH");
            out.newLine();

            out.write("EMMANUEL");
            out.newLine();
            out.write("ENOCH");
            out.newLine();
            out.write("ENOS");
            out.newLine();
            out.write("EPAPHRAS");
            out.newLine();
            out.write("EPHESIA");
            out.newLine();
            out.write("EPHESIANS");
            out.newLine();

            out.write("EPHRAIM");
            out.newLine();
            out.write("EQYPTIAN");
            out.newLine();
            out.write("ERIDU");
            out.newLine();
            out.write("ESHCOL");
            out.newLine();

            out.write("ESHNUNNA");
            out.newLine();
            out.write("ESTHER");
            out.newLine();
            out.write("ETHAM");
            out.newLine();
            out.write("ETHIOPIA");
            out.newLine();
            out.write("EVE");
            out.newLine();
            out.write("EVIL");
            out.newLine();

            out.write("EXODUS");
            out.newLine();
            out.write("EZEKIEL");
            out.newLine();
            out.write("EZRA");
            out.newLine();

            out.write("FAITH");
            out.newLine();
            out.write("FASTING");
            out.newLine();
            out.write("FATHER");
            out.newLine();
            out.write("FLAME");
            out.newLine();
            out.write("FLOCK");
            out.newLine();
            out.write("FLOOD");
            out.newLine();
            out.write("FORGIVE");
            out.newLine();

            out.write("GABBATHA");
            out.newLine();
            out.write("GABRIEL");
            out.newLine();
            out.write("GAD");
            out.newLine();
            out.write("GALILEE");
            out.newLine();
            out.write("GARDEN");
            out.newLine();
            out.write("GATH");
            out.newLine();
            out.write("GAZA");
            out.newLine();

            out.write("GENESIS");
            out.newLine();
            out.write("GENTILE");
            out.newLine();
            out.write("GENTILES");
            out.newLine();
            out.write("GEORGIA");
            out.newLine();
            out.write("GETHSEMANE");
            out.newLine();
            out.write("GIBEON");
            out.newLine();
            out.write("GIDEON");
            out.newLine();
            out.write("GILEAD");
            out.newLine();

            out.write("GLORY");
            out.newLine();
            out.write("GOLD");
            out.newLine();
            out.write("GOLGOTHA");
            out.newLine();

            out.write("GOMORRAH");
            out.newLine();
            out.write("GOSHEN");
            out.newLine();
            out.write("GOSPEL");
            out.newLine();
            out.write("GREECE");
            out.newLine();

            out.write("GUTIUM");
            out.newLine();
            out.write("HABAKKUK");
            out.newLine();
            out.write("HAGAR");
            out.newLine();
            out.write("HAGGAI");
            out.newLine();
            out.write("HANANI");
            out.newLine();
            out.write("HANDEL");
            out.newLine();
            out.write("HANNAH");
            out.newLine();
            out.write("HARAN");
            out.newLine();
            out.write("HARRAN");
            out.newLine();
            out.write("HATTI");
            out.newLine();
            out.write("HATTUSA");
            out.newLine();

            out.write("HAVEN");
            out.newLine();
            out.write("HAVILAH");
            out.newLine();

            out.write("HEAVEN");
            out.newLine();
            out.write("HEBREW");
            out.newLine();
            out.write("HEBREWS");
            out.newLine();
            out.write("HEBRON");
            out.newLine();
            out.write("HEDVA");
            out.newLine();

            out.write("HELL");
            out.newLine();
            out.write("HEROD");
            out.newLine();
            out.write("HEZEKIAH");
            out.newLine();
            out.write("HEZRON");
            out.newLine();

            out.write("HOLY");
            out.newLine();
            out.write("HONOR");
            out.newLine();
            out.write("HOSEA");
            out.newLine();
            out.write("HOSHEA");
            out.newLine();
            out.write("HULDAH");
            out.newLine();
            out.write("HYMN");
            out.newLine();

            out.write("IDDO");
            out.newLine();
            out.write("INDIA");
            out.newLine();
            out.write("IRAD");
            out.newLine();
            out.write("ISAAC");
            out.newLine();
            out.write("ISAIAH");
            out.newLine();

            out.write("ISRAEL");
            out.newLine();
            out.write("ISSACHAR");
            out.newLine();

            out.write("JABBOK");
            out.newLine();
            out.write("JACOB");
            out.newLine();
            out.write("JAFFA");
            out.newLine();
            out.write("JAHAZIEL");
            out.newLine();
            out.write("JAMES");
            out.newLine();
            out.write("JARED");
            out.newLine();
            out.write("JECONIAH");
            out.newLine();
            out.write("JEDUTHUN");
            out.newLine();
            out.write("JEHOAHAZ");
            out.newLine();
            out.write("JEHOASH");
            out.newLine();
            out.write("JEHOIAKIM");
            out.newLine();
            out.write("JEHORAM");
            out.newLine();
            out.write("JEHU");
            out.newLine();
            out.write("JERASH");
            out.newLine();
            out.write("JEREMIAH");
            out.newLine();
            out.write("JERICHO");
            out.newLine();
            out.write("JERICO");
            out.newLine();
            out.write("JERUSALEM");
            out.newLine();
            out.write("JESSE");
            out.newLine();
            out.write("JESUS");
            out.newLine();
            out.write("JEW");
            out.newLine();
            out.write("JOB");
            out.newLine();
            out.write("JOEL");
            out.newLine();
            out.write("JOHN");
            out.newLine();
            out.write("JONAH");
            out.newLine();
            out.write("JORDAN");
            out.newLine();
            out.write("JOSEPH");
            out.newLine();
            out.write("JOSES");
            out.newLine();
            out.write("JOSHUA");
            out.newLine();
            out.write("JOSIAH");
            out.newLine();
            out.write("JOTHAM");
            out.newLine();

            out.write("JUBILEES");
            out.newLine();

            out.write("JUDAH");
            out.newLine();
            out.write("JUDAS");
            out.newLine();
            out.write("JUDE");
            out.newLine();
            out.write("JUDEA");
            out.newLine();
            out.write("JUDGEMENT");
            out.newLine();
            out.write("JUDGES");
            out.newLine();

            out.write("KASKA");
            out.newLine();
            out.write("KASSITE");
            out.newLine();

            out.write("KENAN");
            out.newLine();
            out.write("KINGDOM");
            out.newLine();
            out.write("KINGS");
            out.newLine();
            out.write("KISH");
            out.newLine();
            out.write("KUSH");
            out.newLine();

            out.write("LABAN");
            out.newLine();
            out.write("LACHISH");
            out.newLine();
            out.write("LAISH");
            out.newLine();
            out.write("LAMB");
            out.newLine();
            out.write("LAMECH");
            out.newLine();
            out.write("LAODICEA");
            out.newLine();
            out.write("LARSA");
            out.newLine();
            out.write("LAW");
            out.newLine();
            out.write("LAZARUS");
            out.newLine();
            out.write("LEAH");
            out.newLine();
            out.write("LEBANON");
            out.newLine();
            out.write("LEHI");
            out.newLine();
            out.write("LEVI");
            out.newLine();
            out.write("LEVITICUS");
            out.newLine();
            out.write("LIGHT");
            out.newLine();
            out.write("LILY");
            out.newLine();
            out.write("LORD");
            out.newLine();
            out.write("LUKE");
            out.newLine();
            out.write("LYCIA");
            out.newLine();
            out.write("LYDIA");
            out.newLine();

            out.write("MACHPELA");
            out.newLine();

            out.write("MAGAN");
            out.newLine();
            out.write("MAHALALEL");
            out.newLine();
            out.write("MALACHI");
            out.newLine();

            out.write("MANASSEH");
            out.newLine();

            out.write("MANNA");
            out.newLine();
            out.write("MANNEA");
            out.newLine();

            out.write("MARAH");
            out.newLine();
            out.write("MARGARET");
            out.newLine();
            out.write("MARI");
            out.newLine();
            out.write("MARK");
            out.newLine();
            out.write("MARTHA");
            out.newLine();
            out.write("MARY");
            out.newLine();

            out.write("MATTHEW");
            out.newLine();
            out.write("MATTHIAS");
            out.newLine();
            out.write("MEGIDDO");
            out.newLine();
            out.write("MEHUJAEL");
            out.newLine();
            out.write("MELUHHA");
            out.newLine();
            out.write("MENAHEM");
            out.newLine();
            out.write("MESSAGE");
            out.newLine();
            out.write("MESSIAH");
            out.newLine();
            out.write("METHUSAEL");
            out.newLine();
            out.write("METHUSELAH");
            out.newLine();
            out.write("MICAH");
            out.newLine();
            out.write("MICAIAH");
            out.newLine();
            out.write("MIDIAN");
            out.newLine();
            out.write("MINISTRY");
            out.newLine();
            out.write("MIRACULOUS");
            out.newLine();
            out.write("MIRIAM");
            out.newLine();
            out.write("MOAB");
            out.newLine();
            out.write("MORDECAI");
            out.newLine();
            out.write("MOSES");
            out.newLine();
            out.write("MYRRH");
            out.newLine();
            out.write("MYSIA");
            out.newLine();

            out.write("NADAB");
            out.newLine();
            out.write("NAHOR");
            out.newLine();
            out.write("NAHRAIN");
            out.newLine();
            out.write("NAHSHON");
            out.newLine();
            out.write("NAHUM");
            out.newLine();
            out.write("NAIL");
            out.newLine();
            out.write("NAILED");
            out.newLine();
            out.write("NAPHTALI");
            out.newLine();
            out.write("NATHAN");
            out.newLine();
            out.write("NATHANIEL");
            out.newLine();
            out.write("NAZARETH");
            out.newLine();
            out.write("NEHEMIAH");
            out.newLine();
            out.write("NEW");
            out.newLine();
            out.write("NIMRUD");
            out.newLine();
            out.write("NINEVEH");
            out.newLine();
            out.write("NIPPUR");
            out.newLine();
            out.write("NOAH");
            out.newLine();
            out.write("NOD");
            out.newLine();
            out.write("NUMBERS");
            out.newLine();

            out.write("OBADIAH");
            out.newLine();
            out.write("OBED");
            out.newLine();
            out.write("ODED");
            out.newLine();
            out.write("OLD");
            out.newLine();
            out.write("OLIVER");
            out.newLine();
            out.write("OMAR");
            out.newLine();
            out.write("OMRI");
            out.newLine();

            out.write("OPHIR");
            out.newLine();
            out.write("OPIS");
            out.newLine();
            out.write("OSROENE");
            out.newLine();
            out.write("PALESTINE");
            out.newLine();
            out.write("PALMYRA");
            out.newLine();
            out.write("PARAN");
            out.newLine();
            out.write("PARTHIA");
            out.newLine();
            out.write("PATMOS");
            out.newLine();
            out.write("PAUL");
            out.newLine();
            out.write("PEKAH");
            out.newLine();
            out.write("PEKAHIAH");
            out.newLine();
            out.write("PELEG");
            out.newLine();
            out.write("PENTATEUCH");
            out.newLine();
            out.write("PENUEL");
            out.newLine();
            out.write("PEREZ");
            out.newLine();
            out.write("PERSECUTE");
            out.newLine();
            out.write("PERSIA");
            out.newLine();
            out.write("PESHER");
            out.newLine();
            out.write("PETER");
            out.newLine();
            out.write("PETRA");
            out.newLine();

            out.write("PHILEMON");
            out.newLine();
            out.write("PHILIP");
            out.newLine();
            out.write("PHILISTIA");
            out.newLine();
            out.write("PHINEHAS");
            out.newLine();

            // The blank line before the next newLine does not change the output: PHRYGIA still
            // ends up on its own line.
            out.write("PHRYGIA");

            out.newLine();
            out.write("PHUT");
            out.newLine();
            out.write("PITHOM");
            out.newLine();
            out.write("PLATO");
            out.newLine();
            out.write("PRAYER");
            out.newLine();
            out.write("PREACH");
            out.newLine();
            out.write("PRIEST");
            out.newLine();
            out.write("PROPHECY");
            out.newLine();
            out.write("PROPHET");
            out.newLine();
            out.write("PROVERBS");
            out.newLine();
            out.write("PSALMS");
            out.newLine();
            out.write("PUNT");
            out.newLine();

            out.write("QOHELETH");
            out.newLine();
            out.write("RACHEL");
            out.newLine();
            out.write("RAM");
            out.newLine();
            out.write("RAMAH");
            out.newLine();
            out.write("RAMATHLEHI");
            out.newLine();
            out.write("RAPIQUM");
            out.newLine();

            out.write("REBECCA");
            out.newLine();
            out.write("REHOBOAM");
            out.newLine();
            out.write("RELIGION");
            out.newLine();

            out.write("REPHIDIM");
            out.newLine();
            out.write("RESURECT");
            out.newLine();
            out.write("REU");
            out.newLine();
            out.write("REUBEN");
            out.newLine();
            out.write("REVELATION");
            out.newLine();
            out.write("RIGHTEOUS");
            out.newLine();
            out.write("RISEN");
            out.newLine();
            out.write("ROMANS");
            out.newLine();
            out.write("ROME");
            out.newLine();
            out.write("RUTH");
            out.newLine();
            out.write("SALMON");
            out.newLine();
            out.write("SALT");
            out.newLine();
            out.write("SAMARIA");
            out.newLine();
            out.write("SAMSON");
            out.newLine();
            out.write("SAMUEL");
            out.newLine();
            out.write("SARAH");
            out.newLine();
            out.write("SATAN");
            out.newLine();
            out.write("SAUL");
            out.newLine();
            out.write("SAVIOR");
            out.newLine();
            out.write("SCRIPTURE");
            out.newLine();
            out.write("SCROLL");
            out.newLine();
            out.write("SCYTHIA");
            out.newLine();
            out.write("SERPANT");
            out.newLine();
            out.write("SERPENT");
            out.newLine();
            out.write("SERUG");
            out.newLine();
            out.write("SETH");
            out.newLine();
            out.write("SHALEM");
            out.newLine();
            out.write("SHALLUM");
            out.newLine();
            out.write("SHEBA");
            out.newLine();
            out.write("SHECHEM");
            out.newLine();
            out.write("SHELAH");
            out.newLine();
            out.write("SHEM");
            out.newLine();
            out.write("SHEMAIAH");
            out.newLine();
            out.write("SHINAR");
            out.newLine();
            out.write("SHOMRON");
            out.newLine();
            out.write("SIDON");
            out.newLine();
            out.write("SIMEON");
            out.newLine();
            out.write("SIMON");
            out.newLine();
            out.write("SIN");
            out.newLine();
            out.write("SINAI");
            out.newLine();

            out.write("SMYRNA");
            out.newLine();
            out.write("SODOM");
            out.newLine();
            out.write("SOLOMON");
            out.newLine();
            out.write("SPIRIT");
            out.newLine();
            out.write("STAR");
            out.newLine();
            out.write("STORY");
            out.newLine();
            out.write("SUFFERING");
            out.newLine();
            out.write("SYRIA");
            out.newLine();
            out.write("TABAL");
            out.newLine();
            out.write("TARSHISH");
            out.newLine();
            out.write("TEMPLE");
            out.newLine();
            out.write("TEMPTATION");
            out.newLine();
            out.write("TERAH");
            out.newLine();
            out.write("TESTAMENT");
            out.newLine();
            out.write("TESTIMONY");
            out.newLine();

            out.write("THOMAS");
            out.newLine();
            out.write("THORN");
            out.newLine();
            out.write("TIBNI");
            out.newLine();
            out.write("TIMNATH");
            out.newLine();
            out.write("TISHBITE");
            out.newLine();
            out.write("TITUS");
            out.newLine();
            out.write("TOMB");
            out.newLine();
            out.write("TRADITION");
            out.newLine();
            out.write("TRUTH");
            out.newLine();
            out.write("TYRE");
            out.newLine();
            out.write("UGARIT");
            out.newLine();
            out.write("UMMA");
            out.newLine();
            out.write("URARTU");
            out.newLine();
            out.write("URIAH");
            out.newLine();
            out.write("URKISH");
            out.newLine();
            out.write("URUK");
            out.newLine();
            out.write("UZZIAH");
            out.newLine();
            out.write("VERSE");
            out.newLine();
            out.write("VIRGIN");
            out.newLine();
            out.write("WATERWINE");
            out.newLine();
            out.write("WHALE");
            out.newLine();
            out.write("WINE");
            out.newLine();
            out.write("WISEMEN");
            out.newLine();
            out.write("WORSHIP");
            out.newLine();
            out.write("WRATH");
            out.newLine();
            out.write("WRITINGS");
            out.newLine();

            // The Z group is the last one; after its final newLine the file ends with a line
            // separator, so a line reader sees no trailing empty entry.
            out.write("ZAANAN");
            out.newLine();
            out.write("ZAIR");
            out.newLine();
            out.write("ZALMON");
            out.newLine();
            out.write("ZALMONAH");
            out.newLine();
            out.write("ZANOAH");
            out.newLine();
            out.write("ZAREAH");
            out.newLine();
            out.write("ZARTANAH");
            out.newLine();
            out.write("ZEBULUN");
            out.newLine();
            out.write("ZECHARIAH");
            out.newLine();
            out.write("ZEDEKIAH");
            out.newLine();
            out.write("ZELAH");
            out.newLine();
            out.write("ZEMARAIM");
            out.newLine();
            out.write("ZEPHANIAH");
            out.newLine();

            out.write("ZEPHI");
            out.newLine();
            out.write("ZEREDATHAH");
            out.newLine();
            out.write("ZIMRI");
            out.newLine();
            out.write("ZION");
            out.newLine();
            out.write("ZIOR");
            out.newLine();
            out.write("ZOBA");
            out.newLine();
            out.write("ZORAH");
            out.newLine();
            // Pushes the buffered words out before the try block closes the writer; if an
            // IOException occurs partway through the list, the words already flushed or written by
            // the close stay in the file.
            out.flush();

        } catch (IOException e) {
            // A failure is reported only through this Toast, so ensureAllWords and initGame
            // continue as if the list had been written.
            Toast.makeText(pContext, e.toString(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Appends pLine plus a line separator to FileName under AppFlags.filesDir, creating the file
     * if needed. Blank input is dropped: "   " writes nothing, while " ABEL" is written as " ABEL"
     * with its leading space, since only the test trims. A null pLine throws NullPointerException
     * from trim, which is not caught here.
     */
    public static void appendLine(String pLine, String FileName,
                                  Context pContext) {
        // Skipping empty and whitespace-only lines keeps every line of the file a real entry, so
        // line counts such as those taken by TextFileUtils.countLines match the number of appended
        // values.
        if (!pLine.trim().equals("")) {
            try (BufferedWriter out = new BufferedWriter(new FileWriter(
                        AppFlags.filesDir + FileName, true))) {
                // The original pLine is written, not the trimmed copy used in the test above.
                out.write(pLine);
                out.newLine();
                out.flush();
            } catch (IOException e) {
                // As in the other writers, the IOException text is shown in a long Toast and the
                // line is simply not appended.
                Toast.makeText(pContext, e.toString(), Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * Prepares the word files and records whether to resume or start fresh; the return value is
     * always true, because the only return statement returns true.
     */
    public static boolean initGame(Context pContext) {

        // Must run before prepareRemainingWords, whose copy reads AllWords.txt as its source.
        ensureAllWords(pContext);

        // After this call RemainingWords.txt holds either its previous words, when at least 55
        // lines remain, or a fresh copy of AllWords.txt.
        prepareRemainingWords(pContext);

        // hasSavedProgress also has a side effect: when it returns false it has rewritten
        // LineCoords.txt to 202 zeros, so a new game starts with cleared coordinates.
        if (hasSavedProgress(pContext)) {
            PreferenceStore.putCharValue("3", "CONTINUE", pContext);
        } else {
            PreferenceStore.putCharValue("3", "NEWGAME", pContext);
        }

        return true;
    }

    /**
     * Treats TempFile.txt as saved progress only when it exists and has more than zero lines. An
     * empty TempFile.txt is deleted, and on every false result LineCoords.txt is reset, so saved
     * coordinates never outlive their progress file. The result is a boxed Boolean that starts as
     * false and is never null.
     */
    public static Boolean hasSavedProgress(Context pContext) {

        Boolean fileExists = false;

        if (FileUtils.fileExists("TempFile.txt")) {
            fileExists = true;
            // A count of zero or less means the file holds no progress, so the file is removed and
            // the stored line coordinates are cleared to match.
            if (TextFileUtils.countLines("TempFile.txt") <= 0) {
                FileUtils.deleteFile("TempFile.txt");
                fileExists = false;
                resetLineCoords(pContext);
            }

        } else {
            // No progress file at all: the coordinates are reset as well, so leftover coordinates
            // cannot be loaded into a new game.
            resetLineCoords(pContext);
        }

        return fileExists;
    }

    /**
     * Rewrites LineCoords.txt as 202 lines of "0". loadLineCoords parses each as 0.0f, the same as
     * its array's default, so a reset file loads exactly like a missing one.
     */
    public static void resetLineCoords(Context pContext) {
        if (FileUtils.fileExists("LineCoords.txt")) {
            FileUtils.deleteFile("LineCoords.txt");
        }
        // The writer opens in append mode, so the delete above is what keeps the line count at
        // 202.
        // Paths are built by plain string concatenation, so AppFlags.filesDir must end with a
        // path separator. The FileUtils calls above take only the bare name "LineCoords.txt".
        try (BufferedWriter out = new BufferedWriter(new FileWriter(
                    AppFlags.filesDir + "LineCoords.txt", true))) {
            // Same count of 202 as saveLineCoords and loadLineCoords; changing one of these three
            // bounds without the others breaks round-tripping.
            for (int i = 0; i < 202; i++) {
                out.write("0");
                out.newLine();
            }
            out.flush();

        } catch (IOException e) {
            // If writing fails partway, the file can be left with fewer than 202 zeros;
            // loadLineCoords then fills the missing positions with 0.0f anyway.
            Toast.makeText(pContext, e.toString(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Returns a new 202-element array filled from LineCoords.txt in file order, with 0.0f wherever
     * the file gives no value. For a file holding "1.5" and "2.0" the result is [1.5, 2.0, 0.0,
     * ... 0.0]. A missing file yields all zeros, while more than 202 lines or a line
     * Float.parseFloat rejects, including an empty line, throws an unchecked exception that this
     * method does not catch.
     */
    public static float[] loadLineCoords(Context pContext) {

        // The two-argument File constructor joins directory and name itself, so this read does not
        // depend on filesDir ending in a separator the way the concatenated paths in the writers
        // do.
        File file = new File(AppFlags.filesDir, "LineCoords.txt");
        float[] LineCoords = new float[202];

        if (file.exists()) {

            // The reader is closed by try-with-resources, also when parsing throws.
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                String str;
                int index = 0;

                // Reading stops at end of file, not at 202, so the array bound is enforced only by
                // the line count the writers keep.
                while ((str = in.readLine()) != null) {
                    LineCoords[index] = Float.parseFloat(str);
                    index += 1;
                }

            } catch (IOException e) {
                // On an IOException the values parsed so far stay in the array and the rest remain
                // 0.0f; only a short Toast reports the problem.
                Toast.makeText(pContext, e.toString(), Toast.LENGTH_SHORT).show();
            }

        }

        return LineCoords;
    }

    /**
     * Makes sure RemainingWords.txt exists with enough words by copying AllWords.txt over it
     * through FileUtils.copyFile. The only case without a copy is an existing file with 55 or more
     * lines. For example 54 lines trigger a refill, 55 do not, and a missing file is always
     * copied. Both copies depend on AllWords.txt already existing, which initGame arranges by
     * calling ensureAllWords first.
     */
    public static void prepareRemainingWords(Context pContext) {

        if (FileUtils.fileExists("RemainingWords.txt")) {
            // refill from the full list once fewer than 55 words are left
            if (TextFileUtils.countLines("RemainingWords.txt") < 55) {
                try {
                    // Source and destination are built by concatenation, so they need
                    // AppFlags.filesDir to end in a path separator, while the existence and
                    // line-count checks above pass bare file names.
                    FileUtils.copyFile(AppFlags.filesDir
                                    + "AllWords.txt",
                            AppFlags.filesDir + "RemainingWords.txt");
                } catch (IOException e) {
                    // The numbered message prefixes tell the two copy sites apart: "Error 1" is a
                    // failed refill of an existing short file, "Error 2" a failed first creation.
                    e.printStackTrace();
                    Toast.makeText(pContext,
                            "FileFunction Error 1:" + e.toString(),
                            Toast.LENGTH_LONG).show();
                }
            }

        }
        else {
            // No RemainingWords.txt yet, so it is created from the full list regardless of size.
            try {
                FileUtils.copyFile(AppFlags.filesDir
                                + "AllWords.txt",
                        AppFlags.filesDir + "RemainingWords.txt");
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(pContext,
                        "FileFunction Error 2:" + e.toString(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes AllWords.txt from the fixed list only when the file is not there, so an existing
     * list, even an edited one, is kept as is.
     */
    public static void ensureAllWords (Context pContext) {
        // This check matters because writeWordList appends: without it, each call would add the
        // whole list again and fill AllWords.txt, and then every refill of RemainingWords.txt,
        // with duplicate words.
        if (!FileUtils.fileExists("AllWords.txt")) {
            // create all words file
            writeWordList("AllWords.txt", pContext);
        }
    }
}
