package com.brinevik.Utilities.Locale;

import com.brinevik.Log.Log;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.Jar.NoSuchResourceException;
import com.brinevik.Utilities.Jar.SortableJarFile;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

/**
* A simple locale handler class which identifies all locales available in the
* international resources jar files and determines which is the best one for
* this environment.
* <p>
* The locales are found via the flag images in the jar files, named in the format
* "images/flags/flag<len>_<cc>_<dd>.gif", where <cc> and <dd> are the language
* and country codes respectively.
* <p>
* It also provides a method <CODE>findFileMatch</CODE> which searches for
* language specific versions of the filename provided, first in the default
* Locale and then in UK English. In order of preference, a resource is matched
* by language_country_variant, then language_country, and failing that the
* language only.
*/

public class LocaleManager 
{
	/**
	* A filename prefix identifying the target flag. All language specific
	* flag images share this prefix.
	*/

	private static final String flagPrefix = "images/flags/flag";


	/**
	* The pattern to find in the available files. Each match includes the
	* leading underbar, so for the filename "images/flags/flag16_en_US.gif" the
	* pattern will match "_en" and "_US" in two successive finds.
	*/
	
	private static final Pattern localeFilePattern = Pattern.compile("_[A-Za-z]*");


	/**
	* The array of locales supported by this implementation of LargoRecipes.
	*/
	
	private static LocaleInfo[] locales = new LocaleInfo[0];


	/**
	* Constructor.
	*/
	
	private LocaleManager() {}
	
	
	/**
	* Initialise the locale manager. Init reads the intl jar files and stores
	* available locale information for later usage. It then determines if the
	* current default locale is supported exactly, and switches the default
	* locale to the closest supported locale.
    *
    * @param version a version number string used to denote the version to
    *   use as <CODE>current</CODE>.
    *
    * @return true if an exact match for the default locale was found, or
    *   false otherwise.
	*/ 
	
	public static boolean init(String version) throws IOException
	{
        // A later call returns true without rescanning, whatever the first call found about an
        // exact match.
        if(0 < locales.length)
            return true; // ensure we don't initialise twice, as that can be expensive.
        
		boolean exactMatch;
		HashSet localeSet = new HashSet();
        LargoFile path = new LargoFile("lib");
        File[] files = path.listFiles(new LocaleJarFilenameFilter());

        // An empty lib directory is treated the same as one that cannot be listed.
        if(null == files || 0 == files.length)
        {
            throw new LocaleIOException();
        }
        
		SortableJarFile[] jars = new SortableJarFile[files.length];

		for(int i = 0; i < jars.length; i++)
            jars[i] = new SortableJarFile(files[i]);

		// Sorted newest version first, so each locale's flag is met in the newest jar before older
		// ones.
		Arrays.sort(jars);
		
		for(int i = 0; i < jars.length; i++)
		{
			SortableJarFile jar = jars[i];
			String fileVersion = jar.getVersionString();
			// Compares the whole "n.n.n.n" string, so a version "1.2" does not match a jar at
			// 1.2.0.0.
			boolean isCurrent = fileVersion.equals(version);

            Enumeration e = jar.entries();

            while(true == e.hasMoreElements())
            {
				String fileName = ((ZipEntry) e.nextElement()).getName();

				if(false == fileName.startsWith(flagPrefix))
					continue; // skip file.
				
				// All matching filenames will contain the Locale used. Find it
				// and split it into parts.
				
				String[] localeParts = new String[] {"", "", ""};
				Matcher m = localeFilePattern.matcher(fileName);
				int part = 0;
				
				// Each find yields the next underbar group, filling language, country and variant
				// in turn; flag names must carry at most three groups, and unused slots stay
				// empty.
				while(true == m.find())
				{
					// trim off the underbar at the start of the locale
					localeParts[part] = m.group().substring(1); 
					part++;
				}
				
				// Create the locale based on these parameters.
				
				Locale l = new Locale(localeParts[0], localeParts[1], localeParts[2]);
				// The icon is loaded by name through the classloader or a local file, not read
				// from this jar.
				LocaleInfo localeInfo = new LocaleInfo(l, LargoJarFile.getImageIcon(fileName), isCurrent);
                
				// HashSet.add keeps the first LocaleInfo for a locale, so the entry from the
				// newest jar wins, including its current flag.
				localeSet.add(localeInfo);

				// Warn when this locale's data doesn't match the program version.
						
				if(false == isCurrent)
					Log.logMessage("Locale data for " + localeInfo + " has version " +
						fileVersion + ".\n" +
						"LargoRecipes version is  " + version + ".\n" +
						"Some strings for this locale may be old or missing." ,
						Log.EXCEPTION);
			}

			jar.close();
		}

		// build the array from the set.
		
		locales = (LocaleInfo[]) localeSet.toArray(new LocaleInfo[0]);
		
		// Check whether the default locale is supported, then switch the default
		// to the closest supported locale.
		
		exactMatch = isSupported(Locale.getDefault());
		// isSupported must see the original default, so it runs before setDefault. The index is
		// taken before the sort below reorders the array.
		Locale.setDefault(locales[getCurrentLocaleIndex()].getLocale());
		
		// Finally, sort the locales for display by name.
		
		Arrays.sort(locales, new LocaleInfoComparator());
		
		return exactMatch;
	}


	/**
	* Provide access to the array of supported locales. As we provide the actual
	* array to the caller, it should not be modified.
	*
	* @return the underlying array of LocaleInfo objects supported by this class.
	*/

	public static LocaleInfo[] getLocales()
	{
		return locales;
	}
	
	
	/**
	* Return the index position within the array of Locale objects contained
	* by this class that corresponds to this current Locale.
	*
	* @return the index into the locale array corresponding to the current system
	*   locale, or the index of the default value if no match was found.
	*/

	public static int getCurrentLocaleIndex()
	{
		return getLocaleIndex(Locale.getDefault());
	}


	/**
	* Return the index position within the array of Locale objects contained
	* by this class that corresponds to the Locale as specified by the input
	* argument. Preference is given to a locale that has matching language,
	* country, and variant, failing that a locale matching in language/country,
	* failing that a locale which matches only the language.
	*
	* @param l the Locale to match.
    *
	* @return the index into the locale array corresponding to the input locale
    *   or the index located during preference tests in order language_country_variant,
    *   language_country, language. Next, the index of UK may be returned if
    *   no better fit is possible, and finally 0.
	*/

	public static int getLocaleIndex(Locale l)
	{
        // The priority order for selection is discussed in the function header.
        
		int[] match = findLocaleCandidates(l);
        
        // The first non-negative candidate wins, in priority order exact, language_country,
        // language, UK.
        for(int i = 0; i < match.length; i++)
        {
            if(0 <= match[i])
                return match[i];
        }

        // No matches. Just return the first index.
        
		return 0;
	}


	/**
	* Private utility method to determine if the locale provided has an exact
	* match among the supported locales.
	*
	* @param l the Locale to match.
    *
	* @return true if an exact match exists, false otherwise.
	*/

	private static boolean isSupported(Locale l)
	{
		// Only the exact-match slot counts; a language-only match is not treated as supported.
		if(0 > findLocaleCandidates(l)[0])
			return false;

        return true;
	}


	/**
	* Private utility method to find all Locale candidates for the given Locale.
	* The candidates are, in decreasing order of preference, a matching
	* language_country_variant locale, a matching language_country locale,
	* a matching language locale and, as a fallback, the UK locale.
	*
	* @param l the Locale to match.
    *
	* @return an integer array of four locale array indexes, one per candidate
    *   kind in the order above, with -1 where no candidate was found.
	*/
	
	private static int[] findLocaleCandidates(Locale l)
	{
        String lang = l.getLanguage();
        String country = l.getCountry();
        final int NON_CANDIDATE = -1;
        int[] candidates = new int[] { NON_CANDIDATE, NON_CANDIDATE, NON_CANDIDATE,
            NON_CANDIDATE };
            
		for(int i = 0; i < locales.length; i++)
		{
            Locale l2 = locales[i].getLocale();
            String l2Lang = l2.getLanguage();
            String l2Country = l2.getCountry();
            
            // Later indexes overwrite earlier ones, so for each kind the last matching locale in
            // the array is kept.
            if(true == l.equals(l2))
				candidates[0] = i; // exact match of requested locale
			if(true == lang.equals(l2Lang) && true == country.equals(l2Country))
				candidates[1] = i; // language & country match
			if(true == lang.equals(l2Lang))
				candidates[2] = i; // language only match
            // Locale.UK is en_GB, used only when nothing closer matches.
            if(true == (locales[i].getLocale()).equals(Locale.UK))
                candidates[3] = i; // Fallback position only.
		}

		return candidates;
	}


	/**
	* Searches for a filename like that provided by the user but with language
	* modifiers added, first for the default Locale and then for UK English.
	* If found, this returns a String object containing the modified file name.
	*
	* @param fileName the filename to be found.
	* @param extension the suffix appended after the language modifiers.
	*
	* @return a String representing the modified filename.
	*
	* @throws NoSuchResourceException if no match is found for either locale.
	*/
	
	public static String findFileMatch(String fileName, String extension)
	throws NoSuchResourceException
	{
        String match = null;
        
		try
        {
            // The default locale is tried first; UK is the fallback.
            match = findFileMatch(Locale.getDefault(), fileName, extension);
        }
        catch(NoSuchResourceException nsre)
        {
            try
            {
                match = findFileMatch(Locale.UK, fileName, extension);
            }
            catch(NoSuchResourceException nsre2) // still no match
            {
                // The rethrown exception is the default-locale one, so it names that locale's
                // candidate rather than UK's.
                throw nsre; // throw original exception.
            }
        }
    
        return match;
	}


	/**
	* Searches for a filename like that provided by the user but with language
	* modifiers of the given Locale added. If found, this returns a String object
	* containing the modified file name.
	*
	* @param l the Locale of the resource.
	* @param fileName the file name to be found.
	* @param extension the suffix appended after the language modifiers.
	*
	* @return a String representing the modified filename.
	*
	* @throws NoSuchResourceException if no match is found.
	*/
	
	public static String findFileMatch(Locale l, String fileName, String extension)
	throws NoSuchResourceException
	{
		// Example: fileName "help", extension ".html" and locale en_US give "help_en_US_.html",
		// "help_en_US.html" and "help_en.html"; an empty variant leaves a trailing underbar.
		String thisString = fileName + "_" +l.getLanguage();
		String matchString = thisString + "_" + l.getCountry();
		String fullString = matchString + "_" + l.getVariant();
		
		// Get all the various possible matching strings, tried from the most
		// specific to the least specific.
		
		String thisStringA = thisString + extension;
		String matchStringA = matchString + extension;
		String fullStringA = fullString + extension;
		
		if(true == LargoJarFile.exists(fullStringA))
            return fullStringA;
		else if(true == LargoJarFile.exists(matchStringA))
			return matchStringA;
		if(true == LargoJarFile.exists(thisStringA))
			return thisStringA;

		// The exception names the most specific candidate, though all three were tried.
		throw new NoSuchResourceException(fullStringA);
	}
}
