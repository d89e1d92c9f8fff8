/*
 * Drives the scan flow under Robolectric. OCRProcess is started with a pick mode and its image
 * request is answered; it must finish and leave a JPEG next to a pending text file whose first
 * line is inprogress[lang], optionally followed by a crop line. AllScans is then started over such
 * files, and the tests wait until each text file holds recognized words. Other tests feed
 * OcrSuccessListener and VisionTaskListener hand-built results directly, to check cropping, line
 * order, spacing and the tryagain marker. Scans supplies the files on disk and the looper-driven
 * waiting.
 */
package com.torrinor.paste.ocr.screen.text.copypastetrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.ocr.RecognizerFactory;
import app.ocr.TextResult;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    /**
     * Starts OCRProcess with the pickby extra and takes the activity it launched for a result. It
     * plays the picker or the camera, then delivers resultCode and result back. On both OK and
     * cancelled results the screen must end up finishing.
     */
    OCRProcess pick(String by, int resultCode, Intent result) {
        OCRProcess process = Robolectric.buildActivity(OCRProcess.class, new Intent().putExtra("pickby", by)).setup().get();
        IntentForResult started = shadowOf(process).getNextStartedActivityForResult();
        if (by.equals("camera")) {
            // The camera request carries the app's own output Uri in EXTRA_OUTPUT. Writing three
            // bytes there stands in for the camera, so the test can later check that exactly those
            // bytes reach imageFile.
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = process.getContentResolver().openOutputStream(output)) {
                out.write(new byte[] {1, 2, 3});
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        } else {
            // Any mode other than camera must ask for any image through ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT + " image/*", started.intent.getAction() + " " + started.intent.getType());
        }
        shadowOf(process).receiveResult(started.intent, resultCode, result);
        assertTrue(process.isFinishing());
        return process;
    }

    static File text(OCRProcess process) {
        // The pending text sits beside the image under the same name, so page.jpg maps to
        // page.txt.
        return new File(process.imageFile.getPath().replace(".jpg", ".txt"));
    }

    @Test
    public void galleryAndCameraLeaveAPendingScanInHistory() throws Exception {
        File picked = File.createTempFile("picked", ".jpg");
        Scans.writeImage(picked, "HELLO");
        OCRProcess gallery = pick("galary", Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked image is copied byte for byte into the scan's own image file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(gallery.imageFile.toPath()));
        // No lang setting has been stored yet in this test, and the marker carries eng.
        assertEquals("inprogress[eng]", Scans.read(text(gallery)));

        OCRProcess cancelled = pick("galary", Activity.RESULT_CANCELED, null);
        // A cancelled pick must leave neither the image nor the text file behind.
        assertFalse(cancelled.imageFile.exists() || text(cancelled).exists());

        // The fra written here is what appears in the camera scan's marker below, so the language
        // is read when the scan starts.
        gallery.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("lang", "fra").commit();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = gallery.getPackageName() + ".fileprovider";
        provider.grantUriPermissions = true;
        // Registers androidx FileProvider under the package name plus .fileprovider, with Uri
        // grants. This is done only before the camera pick; the gallery picks above ran without
        // it.
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        OCRProcess camera = pick("camera", Activity.RESULT_OK, null);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(camera.imageFile.toPath()));
        assertEquals("inprogress[fra]", Scans.read(text(camera)));
    }

    /** Starts AllScans over the scan and waits until its text is no longer pending and the list shows it. */
    static String recognize(File txt) throws Exception {
        // Only row 0 is compared, so the scan under test must be the first row AllScans shows;
        // each test that calls this writes a single scan.
        AllScans scans = Robolectric.buildActivity(AllScans.class).setup().get();
        assertTrue(Scans.await(() -> {
            try {
                String text = Scans.read(txt);
                // Both parts are needed: the file must leave the pending state, and the adapter
                // must also have reloaded to show the same text.
                return !text.startsWith("inprogress") && scans.scanAdapter.getItem(0).text.equals(text);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 60000));
        return Scans.read(txt);
    }

    @Test
    public void pendingScanEndsWithTheRecognizedWords() throws Exception {
        assertEquals("HELLO WORLD", recognize(Scans.scan("page", "inprogress[eng]", 0, "HELLO WORLD")));
    }

    @Test
    public void cropLineKeepsOnlyTheTextInsideIt() throws Exception {
        // The crop 0,0,900,140 spans the full 900 px width and goes down only to y 140. writeImage
        // draws the first baseline at y 120 and the second at 230, so only FIRST LINE lies inside.
        assertEquals("FIRST LINE", recognize(Scans.scan("crop", "inprogress[eng]\n0,0,900,140", 0, "FIRST LINE", "SECOND LINE")));
    }

    @Test
    public void languageTesseractLacksGoesThroughTheCloud() throws Exception {
        // The test expects the local recognizer to lack xyz, so the text must come from the
        // annotateImage callable.
        assertEquals("CLOUD TEXT", recognize(Scans.scan("cloud", "inprogress[xyz]", 0, "CLOUD TEXT")));
    }

    @Test
    public void cloudFailureLeavesTheTryAgainHeader() throws Exception {
        File txt = Scans.scan("bad", "inprogress[eng]", 0, "ANY");
        // Only create() is run, so the activity serves as the listeners' context without being
        // started or resumed.
        AllScans scans = Robolectric.buildActivity(AllScans.class).create().get();
        // The image content is not a picture, so the call fails. The chain must end with
        // VisionTaskListener rewriting inprogress[eng] to tryagain[eng], keeping the language.
        FirebaseFunctions.getInstance().getHttpsCallable("annotateImage").call("{\"image\":{\"content\":\"AAAA\"}}")
                .continueWith(new RequestMapper(scans)).addOnCompleteListener(new VisionTaskListener(scans, "inprogress[eng]", txt));
        assertTrue(Scans.await(() -> {
            try {
                return Scans.read(txt).equals("tryagain[eng]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20000));
    }

    /**
     * Builds one block whose words sit 300 px apart, each as its own 50x20 LineResult. For
     * example, line(0, 100, "third", "out") puts third at x 0..50 and out at x 300..350, both at y
     * 100..120.
     */
    static TextResult.BlockResult line(int left, int top, String... words) {
        List<TextResult.LineResult> lines = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            Rect box = new Rect(left + 300 * i, top, left + 300 * i + 50, top + 20);
            lines.add(new TextResult.LineResult(words[i], box, Collections.emptyList(), null, null));
        }
        return new TextResult.BlockResult(String.join(" ", words), new Rect(left, top, left + 300 * words.length, top + 20),
                Collections.emptyList(), null, null, lines);
    }

    @Test
    public void listenersOrderLinesAndRebuildSpacingInsideTheCrop() throws Exception {
        File txt = Scans.scan("rules", "inprogress[eng]", 0, "ANY");
        AllScans scans = Robolectric.buildActivity(AllScans.class).create().get();
        // lines inside the crop come top to bottom, then left to right; words outside it are dropped
        TextResult.PageResult page = new TextResult.PageResult("", new Rect(), Collections.emptyList(), null, null,
                Arrays.asList(line(0, 100, "third", "out"), line(200, 0, "second"), line(0, 0, "first"), line(0, 500, "gone")));
        // With the crop 0,0,260,300, out starts at x 300 and gone at y 500, so both fall outside.
        // Of the rest, first (0,0) and second (200,0) share top 0 and sort by x, while third
        // (0,100) comes after them.
        new OcrSuccessListener(scans, "inprogress[eng]\n0,0,260,300", txt, RecognizerFactory.createTextRecognizer(null))
                .onSuccess(new TextResult("", Collections.singletonList(page)));
        assertEquals("first\nsecond\nthird", Scans.read(txt));

        // the cloud's full text gives the spaces and line breaks between the words inside the crop
        String json = "[{\"textAnnotations\":[{\"description\":\"ab cd\\nef gh\"},"
                + word("ab", 0, 0) + "," + word("cd", 50, 0) + "," + word("ef", 0, 100) + "," + word("gh", 50, 100) + "]}]";
        // A crop 50 high holds ab and cd at y 0..20 but not ef and gh at y 100, so only "ab cd"
        // survives from the full description.
        new VisionTaskListener(scans, "inprogress[eng]\n0,0,100,50", txt).onComplete(Tasks.forResult(JsonParser.parseString(json)));
        assertEquals("ab cd", Scans.read(txt));
        // A crop 150 high holds all four words, so the line break between cd and ef in the
        // description is kept.
        new VisionTaskListener(scans, "inprogress[eng]\n0,0,100,150", txt).onComplete(Tasks.forResult(JsonParser.parseString(json)));
        assertEquals("ab cd\nef gh", Scans.read(txt));
    }

    /**
     * Builds one Cloud-Vision-style word with a 20x20 box, its four vertices listed clockwise from
     * the top-left at (x, y).
     */
    static String word(String text, int x, int y) {
        return "{\"description\":\"" + text + "\",\"boundingPoly\":{\"vertices\":[{\"x\":" + x + ",\"y\":" + y + "},{\"x\":"
                + (x + 20) + ",\"y\":" + y + "},{\"x\":" + (x + 20) + ",\"y\":" + (y + 20) + "},{\"x\":" + x + ",\"y\":" + (y + 20) + "}]}}";
    }
}
