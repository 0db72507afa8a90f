/*
 * Maps one dbsearchrecord table row through xUtils annotations, pairing a search string with an
 * int type; the accessors read and write them unchanged.
 */
package com.fentazo.wsd.kangaibang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "dbsearchrecord")
public class DbSearchRecord {
    /**
     * The id column has no getter or setter here.
     */
    @Id(column = "id")
    private int id;

    @Column(column = "search")
    private String search;//搜索内容

    @Column(column = "type")
    private int type;//搜索类型

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }


    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so this one
     * must be written out.
     */
    public DbSearchRecord() {
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DbSearchRecord(String search, int type) {
        this.search = search;
        this.type = type;
    }
}
