package io.draletro.vshapes;

import java.nio.file.Path;
import java.util.Map;

/**
 * Defines the interface for analysis measures that can be computed on a vector space.
 * Analysis measures are used to characterize and understand the statistical properties
 * of vector spaces.
 *
 * @param <T> The type of result produced by this measure
 */
public interface AnalysisMeasure<T> {
    
    /**
     * Gets the mnemonic name of this measure.
     *
     * @return The measure mnemonic
     */
    String getMnemonic();
    
    /**
     * Gets the IDs of other measures that this measure depends on.
     *
     * @return An array of measure mnemonics that this measure depends on
     */
    String[] getDependencies();
    
    /**
     * Computes the measure on a vector space.
     *
     * @param space The vector space to analyze
     * @param measureDirectory The directory containing this measure's data
     * @param dependencies Map of dependency measure results, keyed by measure mnemonic
     * @return The computed measure result
     */
    T compute(VectorSpace space, Path measureDirectory, Map<String, Object> dependencies);
    
    /**
     * Gets the filename to use for caching the result of this measure.
     *
     * @param space The vector space being analyzed
     * @return The cache filename
     */
    default String getCacheFilename(VectorSpace space) {
        // The name joins the lower-cased mnemonic, an underscore and the space id, so one
        // directory can hold results for many spaces. For example, mnemonic "LID" and id "glove25"
        // give "lid_glove25.json". Mnemonics that differ only in case map to the same file, and so
        // do different pairs whose joined text matches, such as "a" with "b_c" and "a_b" with "c".
        // Overrides should keep names unique per measure and space.
        return getMnemonic().toLowerCase() + "_" + space.getId() + ".json";
    }
    
    /**
     * Checks if a cached result exists for this measure and vector space.
     *
     * @param measureDirectory The directory containing this measure's data
     * @param space The vector space being analyzed
     * @return True if a cached result exists, false otherwise
     */
    boolean hasCachedResult(Path measureDirectory, VectorSpace space);
    
    /**
     * Loads a cached result for this measure and vector space.
     *
     * @param measureDirectory The directory containing this measure's data
     * @param space The vector space being analyzed
     * @return The cached measure result
     */
    T loadCachedResult(Path measureDirectory, VectorSpace space);
    
    /**
     * Saves a computed result to the cache.
     *
     * @param result The measure result to cache
     * @param measureDirectory The directory containing this measure's data
     * @param space The vector space being analyzed
     */
    void saveCachedResult(T result, Path measureDirectory, VectorSpace space);
}
