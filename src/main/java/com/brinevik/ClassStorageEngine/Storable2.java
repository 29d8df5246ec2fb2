package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;

import java.io.Serializable;
import java.util.Vector;

public abstract class Storable2 implements Serializable, StorageCloneable {
    Integer index;
    private static final long serialVersionUID = 779578520942023416L;
    
    public Storable2() {
        index = null;
    }
    
    //  Retrieve the index of this object in an data storage file
    public final Integer getIndex()
    {
        return index;
    }
    
    public final void setIndex(Integer newValue)
    {
        index = newValue;
    }
    
    //  Secondary indexes provide a logical name for a data location in an data storage file.
    //  This is necessary because otherwise the index value of an object in an data storage file
    //  only indicates where in the file its data is stored, and not what the data is.
    public abstract Vector getSecondaryIndexInfo();
    
    //  Retrieve values that participate in secondary indexes
    public abstract Object getValue(String ValueName) throws CodeException;

    // Clone for use, keeping this object's index
    public final StorageCloneable cloneForUse() throws CodeException {
        Storable2 return_value;
        
        return_value = this.internalCloneForUse();
        return_value.setIndex(this.index);
        return (return_value);
    }
    
    // Clone for storage, keeping this object's index
    public final StorageCloneable cloneForStorage() throws CodeException {
        Storable2 return_value;
        
        return_value = this.internalCloneForStorage();
        return_value.setIndex(this.index);
        return(return_value);
    }
    
    // Build the copy handed out for use
    protected abstract Storable2 internalCloneForUse() throws CodeException;
    
    // Build the copy that gets stored
    protected abstract Storable2 internalCloneForStorage() throws CodeException;
}
