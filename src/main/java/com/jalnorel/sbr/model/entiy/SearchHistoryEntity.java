package com.jalnorel.sbr.model.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchHistoryEntity {

    @Id(autoincrement = true)
    private Long id;

    @Generated
    public SearchHistoryEntity(Long id) {
        this.id = id;
    }

    @Generated
    public SearchHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
