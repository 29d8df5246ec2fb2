/*
 * Accepts files ending in ".mmf" through SuffixFileFilter and reports the description given at
 * construction.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.File.Filters.SuffixFileFilter;

/**
 * @brief
 * Limits a filter to .mmf files.
 */

class MealMasterFilter extends SuffixFileFilter {
    String description;

    public MealMasterFilter(String givenDescription) {
        super(".mmf");
        description = givenDescription;
    }

    public String getDescription() {
        return description;
    }
}
