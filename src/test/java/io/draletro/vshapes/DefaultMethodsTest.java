/*
 * Exercises two default methods through anonymous implementations: the cache filename built from a
 * measure's mnemonic and a space's id, and hasClassLabels deciding from the first vector's label.
 * The measure stub returns fixed values everywhere else, since only getMnemonic and the space id
 * feed the filename.
 */
package io.draletro.vshapes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;

/**
 * Tests the library's own jobs: the default methods of {@link AnalysisMeasure} and {@link VectorSpace}.
 */
class DefaultMethodsTest {

    @Test
    void cacheFilenameJoinsLowerCasedMnemonicAndSpaceId() {
        AnalysisMeasure<Void> lid = new AnalysisMeasure<>() {
            public String getMnemonic() { return "LID"; }
            public String[] getDependencies() { return new String[0]; }
            public Void compute(VectorSpace space, Path dir, Map<String, Object> deps) { return null; }
            public boolean hasCachedResult(Path dir, VectorSpace space) { return false; }
            public Void loadCachedResult(Path dir, VectorSpace space) { return null; }
            public void saveCachedResult(Void result, Path dir, VectorSpace space) { }
        };
        // Mnemonic "LID" and id "glove25" give the mnemonic lower-cased, an underscore, the id and
        // ".json".
        assertEquals("lid_glove25.json", lid.getCacheFilename(space("glove25")));
    }

    @Test
    void hasClassLabelsFollowsFirstVectorAndNeverAsksAnEmptySpace() {
        // A labelled first vector gives true even though the second has none, and the reverse
        // gives false, so only the first vector decides.
        assertTrue(space("s", 7, null).hasClassLabels());
        assertFalse(space("s", null, 7).hasClassLabels());
        // The empty space's labels array throws on any index, so index 0 must not be asked.
        assertFalse(space("s").hasClassLabels());
    }

    /** A space with one 1-d vector per label; a null label means the vector has none. */
    private static VectorSpace space(String id, Integer... labels) {
        // The labels varargs fix the vector count, so space("s") has zero vectors.
        return new VectorSpace() {
            public int getVectorCount() { return labels.length; }
            public int getDimension() { return 1; }
            public float[] getVector(int index) { return new float[] {index}; }
            public float[][] getAllVectors() { return new float[labels.length][1]; }
            // A null label becomes an empty Optional, which is how a vector without a label is
            // modelled.
            public Optional<Integer> getClassLabel(int index) { return Optional.ofNullable(labels[index]); }
            public String getId() { return id; }
        };
    }
}
