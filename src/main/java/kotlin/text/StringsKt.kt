package kotlin.text

import java.io.IOException

/** Returns the index within this character sequence of the first occurrence of the specified [char], starting from the specified [startIndex].
 *
 * @param ignoreCase `true` to ignore character case when matching a character. By default `false`.
 * @return An index of the first occurrence of [char] or -1 if none is found.
 */
public fun CharSequence.indexOf(char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int {
    // A negative start is treated as 0; a start at or past the end scans nothing and returns -1.
    for (index in startIndex.coerceAtLeast(0) until length) {
        if (this[index].equals(char, ignoreCase)) {
            return index
        }
    }
    return -1
}

/** Returns `true` if this character sequence ends with the specified [char].
 *
 * @param ignoreCase `true` to ignore character case when matching a character. By default `false`.
 */
public fun CharSequence.endsWith(char: Char, ignoreCase: Boolean = false): Boolean {
    // The length check keeps an empty sequence from indexing at -1.
    return length > 0 && this[length - 1].equals(char, ignoreCase)
}

/** Returns `true` if this character sequence is empty (contains no characters) or consists solely of whitespace characters.  */
public fun CharSequence.isBlank(): Boolean {
    // Empty input returns true because all() over no characters is true.
    return all { it.isWhitespace() }
}

/**
 * Appends [element] to this appendable, converted by [transform] when one is given.
 */
@Throws(IOException::class)
public fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)? = null): Unit {
    if (transform != null) {
        append(transform(element))
    } else {
        append(element.toString())
    }
}

/**
 * Replaces all occurrences of the [oldChar] character in this string with the [newChar] character.
 *
 * @param ignoreCase `true` if the matching should ignore character case. By default `false`.
 */
@Throws(IOException::class)
public fun String.replace(oldChar: Char, newChar: Char, ignoreCase: Boolean = false): String {
    val builder = StringBuilder(length)
    for (ch in this) {
        // Each char is copied once, so the result has the same length as the input.
        builder.append(if (ch.equals(oldChar, ignoreCase)) newChar else ch)
    }
    return builder.toString()
}

/**
 * Splits this char sequence to a list of strings around matches of the given [delimiters].
 *
 * @param delimiters One or more characters to split around.
 * @param ignoreCase *true* to ignore character case when matching a delimiter. By default `false`.
 * @param limit The maximum number of substrings to return. Zero by default means no limit is set.
 */
public fun CharSequence.split(vararg delimiters: Char, ignoreCase: Boolean = false, limit: Int = 0): List<String> {
    val result = ArrayList<String>()
    var start = 0
    var index = 0
    while (index < length) {
        // Once limit - 1 pieces exist, the rest of the input, delimiters included, goes into the
        // final piece. With limit 2, "a,b,c" split on ',' gives ["a", "b,c"].
        if (limit > 0 && result.size == limit - 1) {
            break
        }
        val ch = this[index]
        if (delimiters.any { it.equals(ch, ignoreCase) }) {
            result.add(subSequence(start, index).toString())
            // Adjacent delimiters yield empty strings between them.
            start = index + 1
        }
        index++
    }
    // Always appends the tail, so the result is never empty: "" gives [""], and "a," gives ["a",
    // ""].
    result.add(subSequence(start, length).toString())
    return result
}

/**
 * Returns a substring after the last occurrence of delimiter.
 * If the string does not contain the delimiter, returns [missingDelimiterValue] which defaults to
 * the original string.
 */
public fun String.substringAfterLast(delimiter: Char, missingDelimiterValue: String = this): String {
    val index = lastIndexOf(delimiter)
    // Index + 1 skips the single delimiter char; a trailing delimiter yields "".
    return if (index == -1) missingDelimiterValue else substring(index + 1, length)
}

/**
 * Returns a substring before the last occurrence of delimiter.
 * If the string does not contain the delimiter, returns [missingDelimiterValue] which defaults to
 * the original string.
 */
public fun String.substringBeforeLast(delimiter: String, missingDelimiterValue: String = this): String {
    val index = lastIndexOf(delimiter)
    // Cuts at the start of the last match, so the delimiter itself is dropped; "a.b.c" before "."
    // gives "a.b".
    return if (index == -1) missingDelimiterValue else substring(0, index)
}
