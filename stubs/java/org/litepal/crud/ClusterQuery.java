// Small replacement written for this project for LitePal 1.x (org.litepal); not the library's code.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

/**
 * A query built by chained calls and run by find.
 */
public class ClusterQuery {
    private String[] columns;
    private String where;
    private String[] args;
    private int limit = -1;
    private int offset;

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    /**
     * The first string is the condition with ? marks, the others are its values.
     */
    public ClusterQuery where(String... conditions) {
        if (conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public ClusterQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Applies only together with limit.
     */
    public ClusterQuery offset(int offset) {
        this.offset = offset;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, columns, where, args, limit < 0 ? null : offset + "," + limit);
    }
}
