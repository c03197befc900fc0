/*
 * Gathers fourteen named entries for one listed item. images is a ValueListEntity of
 * AttachesEntity, tags is a ValueListEntity of String, and twelve single entries such as title,
 * price, mobile and address are ValueEntity. Each entry is a public field with a getter that
 * returns the same reference and a setter that replaces it, so callers may use either route. Every
 * entry is null until it is set, so readers must check before reaching into one.
 */
package com.pelmevex.app126437.classify.entity;

import com.pelmevex.app126437.entity.AttachesEntity;

public class VarInListEntity {

    /**
     * images and tags are the only list-valued entries; each of the other twelve holds a single
     * ValueEntity.
     */
    public ValueListEntity<AttachesEntity> images;
    public ValueEntity src;
    public ValueEntity position;
    public ValueEntity title;
    public ValueEntity payment;
    public ValueEntity mobile;
    public ValueEntity dest;
    public ValueListEntity<String> tags;
    public ValueEntity price;
    public ValueEntity company;
    public ValueEntity address;
    public ValueEntity start;
    public ValueEntity remarks;
    public ValueEntity content;

    public ValueEntity getAddress() {
        return address;
    }

    public ValueEntity getCompany() {
        return company;
    }

    public ValueEntity getContent() {
        return content;
    }

    public ValueEntity getDest() {
        return dest;
    }

    public ValueListEntity<AttachesEntity> getImages() {
        return images;
    }

    public ValueEntity getMobile() {
        return mobile;
    }

    public ValueEntity getPayment() {
        return payment;
    }

    public ValueEntity getPosition() {
        return position;
    }

    public ValueEntity getPrice() {
        return price;
    }

    public ValueEntity getRemarks() {
        return remarks;
    }

    public ValueEntity getSrc() {
        return src;
    }

    public ValueEntity getStart() {
        return start;
    }

    public ValueListEntity<String> getTags() {
        return tags;
    }

    public ValueEntity getTitle() {
        return title;
    }

    public void setAddress(ValueEntity address) {
        this.address = address;
    }

    public void setCompany(ValueEntity company) {
        this.company = company;
    }

    public void setContent(ValueEntity content) {
        this.content = content;
    }

    public void setDest(ValueEntity dest) {
        this.dest = dest;
    }

    public void setImages(ValueListEntity<AttachesEntity> images) {
        this.images = images;
    }

    public void setMobile(ValueEntity mobile) {
        this.mobile = mobile;
    }

    public void setPayment(ValueEntity payment) {
        this.payment = payment;
    }

    public void setPosition(ValueEntity position) {
        this.position = position;
    }

    public void setPrice(ValueEntity price) {
        this.price = price;
    }

    public void setRemarks(ValueEntity remarks) {
        this.remarks = remarks;
    }

    public void setSrc(ValueEntity src) {
        this.src = src;
    }

    public void setStart(ValueEntity start) {
        this.start = start;
    }

    public void setTags(ValueListEntity<String> tags) {
        this.tags = tags;
    }

    public void setTitle(ValueEntity title) {
        this.title = title;
    }

}
