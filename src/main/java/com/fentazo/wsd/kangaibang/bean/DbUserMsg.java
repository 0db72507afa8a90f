/*
 * Maps one dbUserMsg table row through xUtils annotations, holding a phone string and an int
 * userId, with no accessors declared.
 */
package com.fentazo.wsd.kangaibang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "dbUserMsg")
public class DbUserMsg {
    @Id(column = "id")
    private int id;

    @Column(column = "phone")
    private String phone;//用户电话

    @Column(column = "userId")
    private int userId;//用户id

}
