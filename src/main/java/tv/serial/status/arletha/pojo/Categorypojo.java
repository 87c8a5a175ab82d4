/*
 * Immutable holder for a category's id, name and image strings, set in the constructor and read
 * through three getters. Nothing is validated, so null values pass through.
 */
package tv.serial.status.arletha.pojo;

public class Categorypojo {
    private  String categoryId ,catName,catImage;

    public Categorypojo(String categoryId ,String catName,String catImage){
        this.categoryId = categoryId;
        this.catName=catName;
        this.catImage=catImage;
    }
    public String getId(){
        return categoryId;
    }
    public String getCatname(){
        return catName;
    }
    public String getCatimage(){
        return catImage;
    }
}
