/*
 * Declares an empty final class with no members or behaviour.
 */
package com.brirotra.dictionarylib;

public final class DictionaryPlaceholder
{
}
