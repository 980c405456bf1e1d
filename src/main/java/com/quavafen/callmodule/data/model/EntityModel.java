/*
 * Holds the name, entity id and class a concrete description passes to its constructor, plus the
 * property list and key property its static block assigns afterwards, and answers EntityInfo
 * queries from these.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Shared part of this module's ObjectBox entity descriptions (the generated {@code X_} classes). */
abstract class EntityModel<T> implements EntityInfo<T> {

    private final String name;
    private final int entityId;
    private final Class<T> entityClass;
    /**
     * Package-private so each subclass's static block can set them; both are null until that block
     * has run.
     */
    Property<T>[] properties;
    Property<T> idProperty;

    EntityModel(String name, int entityId, Class<T> entityClass) {
        this.name = name;
        this.entityId = entityId;
        this.entityClass = entityClass;
    }

    @Override
    public String getEntityName() {
        return name;
    }

    @Override
    public String getDbName() {
        // Gives the same name as getEntityName.
        return name;
    }

    @Override
    public Class<T> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public Property<T>[] getAllProperties() {
        return properties;
    }

    @Override
    public Property<T> getIdProperty() {
        return idProperty;
    }

    /**
     * Each subclass returns a getter and cursor factory typed to its own entity.
     */
    @Override
    public abstract IdGetter<T> getIdGetter();

    @Override
    public abstract CursorFactory<T> getCursorFactory();
}
