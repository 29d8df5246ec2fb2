/*
 * Matches the text form of a field value against a case-insensitive pattern compiled once from the
 * criterion value.
 */
package com.brinevik.ClassStorageEngine;

import java.util.regex.Pattern;

public class RegexClassCriterion extends ClassCriterion {
    public RegexClassCriterion(String field, Object value)
    {
        //  CALCULATE REGULAR EXPRESSION
        super(field, Pattern.compile(value.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
    }

    protected boolean internalMatches(Object objectValue) {
        objectValue = objectValue.toString().toUpperCase();
        // find() succeeds on a match anywhere in the string, so the pattern "ark" matches
        // "CLARKE".
        boolean return_value = (((Pattern)getValue()).matcher((String)objectValue)).find();
        return(return_value);
    }
}
