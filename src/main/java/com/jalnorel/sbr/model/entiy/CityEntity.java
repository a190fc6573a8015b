package com.jalnorel.sbr.model.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Objects;

/**
 * One region of any level; parent_id is the city_id of the level above, "0" for a province.
 */
@Entity
public class CityEntity {

    @Id(autoincrement = true)
    private Long id;
    private int city_id;
    private String parent_id;
    private String name;

    @Generated
    public CityEntity(Long id, int city_id, String parent_id, String name) {
        this.id = id;
        this.city_id = city_id;
        this.parent_id = parent_id;
        this.name = name;
    }

    @Generated
    public CityEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCity_id() {
        return this.city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares the region data only, not the row id, so a freshly parsed list equals the stored
     * one (GreenDaoHelper.setCityListData).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CityEntity)) {
            return false;
        }
        CityEntity that = (CityEntity) o;
        return city_id == that.city_id && Objects.equals(parent_id, that.parent_id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(city_id, parent_id, name);
    }
}
