// Stand-in for the Google+ Person model (not served here).
package com.google.android.gms.plus.model.people;

public interface Person {
    Name getName();

    boolean hasGender();

    int getGender();

    String getBirthday();

    boolean hasImage();

    Image getImage();

    interface Name {
        String getGivenName();

        String getFamilyName();
    }

    interface Image {
        boolean hasUrl();

        String getUrl();
    }

    /**
     * Unlike Google+'s Person.Gender, MALE and OTHER are missing here.
     */
    final class Gender {
        public static final int FEMALE = 1;
    }
}
