package jaltenix.fd.core.utils;

import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.util.List;

/**
 * Base class for replacing ${{name}} property tokens in strings.
 * 
 */
public class AbstractPropertyReplacement {
    
    protected PropertyReplacementContext mPropertyReplacementContext;
    
    protected AbstractPropertyReplacement(PropertyReplacementContext pPropertyReplacementContext) {
        mPropertyReplacementContext = pPropertyReplacementContext;
    }
    
    /**
     * Replaces property tokens in the given string with the values from the replacement context.
     * 
     * @param pString string containing property tokens
     * @throws FlexCheckedException if a token remains that has no value
     */
    protected String replace(String pString) throws FlexCheckedException {
        String replacedString = pString;
        
        // Strings with no token skip the context lookup entirely.
        if (hasReplacementToken(pString)) {
            List<PropertyReplacementContext.KeyValue> replacementKeyValueList = mPropertyReplacementContext.getReplacementKeyValues();
            
            for (PropertyReplacementContext.KeyValue keyValuePair:replacementKeyValueList ) {
                // Replaces every occurrence of the key; a value that itself contains a token gets
                // replaced by later pairs only, since earlier pairs are not revisited.
                replacedString = replacedString.replace(keyValuePair.getReplacementKey(), keyValuePair.getValue());
                
                // Stops early once no token remains, saving passes over the rest of the list.
                if (!hasReplacementToken(replacedString)) {
                    break;
                }
            }
        }
        
        // Sanity check
        if (hasReplacementToken(replacedString)) {
            // Reports the text between the first "${{" and the next "}}" (or the end of the text),
            // e.g. "a ${{X}} b" gives "X".
            int tokenStart = replacedString.indexOf("${{")+"${{".length();
            int tokenEnd = replacedString.indexOf("}}", tokenStart);
            String errorProperty = replacedString.substring(tokenStart, tokenEnd > -1 ? tokenEnd : replacedString.length());
            throw new FlexCheckedException("Property name (" + errorProperty + ") is used but not set.");
        }
        
        return replacedString;
    }
    
    protected boolean hasReplacementToken(String pString) {
        // True when both markers appear anywhere, even in the wrong order or apart, so "}} ${{"
        // also counts.
        return (pString.indexOf("${{") > -1
                && pString.indexOf("}}") > -1);
    }
}
