package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.File.Filters.SuffixFileFilter;

/**
 * @brief
 * Limits a file filter to .xml files.
 */

class LargoXMLFilter extends SuffixFileFilter {
    String description;

    public LargoXMLFilter(String givenDescription) {
        super(".xml");
        description = givenDescription;
    }

    public String getDescription() {
        return description;
    }
}
