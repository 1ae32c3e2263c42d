/*
 * Tests utility classes directly, with no screen involved: a DirectoryCacheSet kept in a temporary
 * folder, the Assertion checks, and whether two classes are present on the test class path. Each
 * test calls these pieces itself and checks the results against files on disk, thrown errors and
 * class loader lookups. The cache test closes each cache it opens, so getCache no longer finds one
 * by name when the next test runs.
 */
package com.miretia;

import android.app.Activity;

import com.miretia.activity.StartupActivity;
import com.miretia.serialization.GsonSerializer;
import com.miretia.serialization.persist.DirectoryCacheFactory;
import com.miretia.serialization.persist.DirectoryCacheSet;
import com.miretia.utils.Assertion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** J18: library pieces no screen calls yet. */
public class LibraryPiecesTest extends AppHarness {
    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so the cache
     * directory starts out empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A stored object: equal by id, so an update keeps its place in the set. */
    public static class Note {
        /**
         * Both fields go into each stored file. The file check below expects the JSON to begin
         * with the id field, and reload reads both fields back.
         */
        int id;
        String text;

        Note(int id, String text) {
            this.id = id;
            this.text = text;
        }

        /**
         * Equality compares only id. A Note with id 2 and text "beta again" therefore equals the
         * stored id 2 note, so add refuses it, and update and remove can find an entry from its id
         * alone.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Note && ((Note) o).id == id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }

    @Test
    public void directoryCacheStoresEachObjectAsAFileAndReadsThemBack() throws Exception {
        String parent = folder.getRoot().getPath();
        // Creates the cache in a "notes" directory under this parent; the test later lists and
        // counts the files there.
        DirectoryCacheSet<Note> notes = DirectoryCacheFactory.getOrCreateCache(parent, "notes", GsonSerializer.newInstance(Note.class));
        // The factory looks caches up by name, so a second call with the same name returns the
        // same instance rather than building a new one.
        assertSame(notes, DirectoryCacheFactory.getOrCreateCache(parent, "notes", GsonSerializer.newInstance(Note.class)));
        // Because the notes are added in the order 3, 1, 2, the sorted listings below can only
        // come out 1, 2 or 2, 1 through the comparator, not through insertion order.
        assertTrue(notes.add(new Note(3, "gamma")));
        assertTrue(notes.add(new Note(1, "alpha")));
        assertTrue(notes.add(new Note(2, "beta")));
        // Id 2 is already stored, so this add returns false and writes no fourth file.
        assertFalse(notes.add(new Note(2, "beta again")));
        // Each successful add writes one file, so the three accepted notes give three files.
        File[] files = new File(parent, "notes").listFiles();
        assertEquals(3, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).startsWith("{\"id\":"));

        // update replaces the stored note equal to its argument, here id 2. The first remove of id
        // 3 deletes gamma; the second finds nothing and returns false.
        assertTrue(notes.update(new Note(2, "beta edited")));
        assertTrue(notes.remove(new Note(3, "")));
        assertFalse(notes.remove(new Note(3, "")));
        // reload reads the objects back from the directory, so the listing below shows what
        // reached the disk: the edited text and no gamma.
        notes.reload();
        // setSortOrder sets the iteration order. Ascending id gives 1 then 2, and the negated id
        // gives 2 then 1.
        notes.setSortOrder(Comparator.comparingInt(n -> n.id));
        assertEquals(Arrays.asList("1 alpha", "2 beta edited"), describe(notes));
        notes.setSortOrder(Comparator.comparingInt(n -> -n.id));
        assertEquals(Arrays.asList("2 beta edited", "1 alpha"), describe(notes));

        // Closing takes the cache out of the factory, so a lookup by name returns null, and the
        // closed instance reports itself as closed in toString.
        DirectoryCacheFactory.closeCache(notes);
        assertNull(DirectoryCacheFactory.getCache("notes"));
        assertEquals("DirectoryCacheSet [Closed]", notes.toString());
        // Opening the same name again builds a new instance that loads the two files still on
        // disk. containsAll matches on id only, so notes with empty text are enough.
        DirectoryCacheSet<Note> reopened = DirectoryCacheFactory.getOrCreateCache(parent, "notes", GsonSerializer.newInstance(Note.class));
        assertNotSame(notes, reopened);
        assertTrue(reopened.containsAll(Arrays.asList(new Note(1, ""), new Note(2, ""))));
        assertEquals(2, reopened.size());
        // clear removes the files along with the entries, which leaves the directory empty.
        reopened.clear();
        assertEquals(0, new File(parent, "notes").list().length);
        DirectoryCacheFactory.closeCache(reopened);
    }

    /**
     * Turns each note into "id text" in the set's iteration order, which is the order that
     * setSortOrder last set.
     */
    private static List<String> describe(DirectoryCacheSet<Note> notes) {
        List<String> out = new ArrayList<>();
        for (Note note : notes) out.add(note.id + " " + note.text);
        return out;
    }

    @Test
    public void assertionChecksThrowWhereTheySayAndPassOtherwise() throws Exception {
        Assertion.assertTrue(true);
        Assertion.assertTrue(true, "hint");
        // checkNotNull returns its argument unchanged when it is not null.
        assertEquals("x", Assertion.checkNotNull("x"));
        // The message is "condition must be true" followed by a space and the hint when one is
        // given. Without a hint, nothing is appended.
        assertEquals("condition must be true", assertThrows(AssertionError.class, () -> Assertion.assertTrue(false)).getMessage());
        assertEquals("condition must be true why", assertThrows(AssertionError.class, () -> Assertion.assertTrue(false, "why")).getMessage());
        assertThrows(NullPointerException.class, () -> Assertion.checkNotNull(null));
        // Called without a reason, the message still ends in ": ", with nothing after it.
        assertEquals("should never reach here: ", assertThrows(AssertionError.class, Assertion::shouldNeverReachHere).getMessage());
        assertEquals("should never reach here: lost", assertThrows(AssertionError.class, () -> Assertion.shouldNeverReachHere("lost")).getMessage());

        // A started activity is a context that is not the application, and the Robolectric
        // application is the counterpart, so each check is tested once passing and once throwing.
        Activity activity = start(StartupActivity.class);
        Assertion.requireApplicationContext(RuntimeEnvironment.getApplication());
        Assertion.requireNotApplicationContext(activity);
        assertThrows(AssertionError.class, () -> Assertion.requireApplicationContext(activity));
        assertThrows(AssertionError.class, () -> Assertion.requireNotApplicationContext(RuntimeEnvironment.getApplication()));

        // Robolectric runs the test on the main looper's thread, so the main-thread check passes
        // here and the off-main check throws.
        Assertion.assertMainThread();
        assertThrows(AssertionError.class, Assertion::assertNonMainThread);
        // The worker stores the error from assertMainThread so the test thread can read it after
        // join. If assertNonMainThread threw inside the worker instead, offMain would stay null
        // and the final assertion would fail.
        AtomicReference<Throwable> offMain = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            Assertion.assertNonMainThread();
            try {
                Assertion.assertMainThread();
            } catch (AssertionError e) {
                offMain.set(e);
            }
        });
        worker.start();
        worker.join();
        // The message is assertTrue's text followed by the hint, so the main-thread check reports
        // through the same wording.
        assertEquals("condition must be true must be called from main thread", offMain.get().getMessage());
    }

    @Test
    public void restHttpClientAndStringsKtAreCompiledIntoTheBuild() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        String app = "com/miretia/AppControllerPlayMediaShareIQ.class";
        // Taking the resource URL of a class in the app's compiled output and cutting its own path
        // off gives the root of that output.
        String classes = loader.getResource(app).toString().replace(app, "");
        for (String name : new String[]{"com.miretia.network.RestHttpClient", "kotlin.text.StringsKtKt"}) {
            String file = name.replace('.', '/') + ".class";
            // Each named class must resolve under that same root, so it is part of the build's own
            // classes and not a library jar.
            assertEquals(classes + file, String.valueOf(loader.getResource(file)));
            // With initialize set to false, forName loads the class without running its static
            // initializers.
            assertEquals(name, Class.forName(name, false, loader).getName());
        }
    }
}
