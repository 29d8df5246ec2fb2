/*
 * A contract for making two copies of an object, one for callers to use and one for storage;
 * either may fail with CodeException.
 */
package com.brinevik.ClassStorageEngine;

import com.brinevik.Exceptions.CodeException;

public interface StorageCloneable {
    public StorageCloneable cloneForUse() throws CodeException;
    public StorageCloneable cloneForStorage() throws CodeException;
}
