package zennetro.novelideas;

// One idea row of the ideas table, in its column order
class RowArray {

    // Properties
    private String id, title, genre, format, desc;

    // Constructor
    RowArray(String id, String title, String genre, String format, String desc) {
        this.id = id;
        this.title = title;
        this.genre = genre;
        this.format = format;
        this.desc = desc;
    }

    String getId() {
        return id;
    }

    String getTitle() {
        return title;
    }

    String getGenre() {
        return genre;
    }

    String getFormat() {
        return format;
    }

    String getDesc() {
        return desc;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setGenre(String genre) {
        this.genre = genre;
    }
}
