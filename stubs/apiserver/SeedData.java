package apiserver;

// Stand-in data for the API server replacement: the documents, accounts and comments it starts
// with (ApiStore.seeded), the words comments may not hold, the topic pages, the local events and the For you feed's web and follow suggestion cards.

final class SeedData {
    private SeedData() {
    }

    static final String JSON = """
            {
              "documents": [
                {"docid": "0aAAa001", "ctype": "news", "dtype": 0, "channel_id": "-999", "title": "City council approves new park on the riverfront",
                 "source": "Riverside Daily", "date": "2026-12-13 08:10:00", "summary": "The plan adds twelve acres of green space.",
                 "media_id": "31001", "media_account": "Riverside Daily",
                 "url": "http://127.0.0.1:8642/s/0aAAa001", "image": "", "comment_count": 0, "up": 3, "down": 0,
                 "image_urls": ["park-1", "park-2", "park-3"], "hashtags": ["riverfront", "parks"]},
                {"docid": "0aAAa002", "ctype": "news", "dtype": 0, "channel_id": "-999", "title": "Storm brings heavy rain to the coast tonight",
                 "source": "Coastal Weather Desk", "date": "2026-12-13 07:45:00", "summary": "Up to three inches expected by morning.",
                 "media_id": "pub-coastal", "media_account": "Coastal Weather Desk",
                 "certifications_badges": [{"name": "verified_local", "text": "Verified local newsroom", "type": "local",
                                            "description": "Coastal Weather Desk reports from the coast it covers.", "light_icon": "", "dark_icon": ""}],
                 "url": "http://127.0.0.1:8642/s/0aAAa002", "image": "", "comment_count": 0, "up": 1, "down": 0,
                 "hashtags": ["coast", "rainfall"]},
                {"docid": "0aAAa003", "ctype": "news", "dtype": 0, "channel_id": "-999", "title": "Local bakery wins state pie contest",
                 "source": "Main Street Journal", "date": "2026-12-12 18:20:00", "summary": "The apple crumb pie took first place.",
                 "media_id": "31003", "media_account": "Main Street Journal",
                 "url": "http://127.0.0.1:8642/s/0aAAa003", "image": "", "comment_count": 0, "up": 7, "down": 1,
                 "preference_card": {"type": "topic", "sub_type": "more_less", "display_name": "More stories about local food?",
                                     "name": ["food"], "options": [{"value": "more", "display_name": "Show more"},
                                                                   {"value": "less", "display_name": "Show less"}]}},
                {"docid": "0aAAa004", "ctype": "news", "dtype": 0, "channel_id": "k1174", "title": "High school robotics team heads to nationals",
                 "source": "Valley Gazette", "date": "2026-12-12 15:00:00", "summary": "Six students built the winning robot.",
                 "media_id": "31002", "media_account": "Valley Gazette",
                 "url": "http://127.0.0.1:8642/s/0aAAa004", "image": "", "comment_count": 0, "up": 2, "down": 0,
                 "journalist_infos": [{"media_id": "p200000000", "media_name": "Reader", "media_icon": ""}]},
                {"docid": "0aAAa005", "ctype": "news", "dtype": 0, "channel_id": "k1174", "title": "Road work closes Elm Street for two weeks",
                 "source": "Valley Gazette", "date": "2026-12-12 09:30:00", "summary": "Detours are posted on Oak and Pine.",
                 "media_id": "31002", "media_account": "Valley Gazette",
                 "url": "http://127.0.0.1:8642/s/0aAAa005", "image": "", "comment_count": 0, "up": 0, "down": 2,
                 "contextMeta": {"negTags": [{"id": "neg-0aAAa005", "name": "Not interested in this story", "type": "11"},
                                            {"id": "report-0aAAa005", "name": "Report", "type": "7"}]}}
              ],
              "modules": [
                {"docid": "mod-1", "ctype": "news_module", "channel_id": "-999", "module_id": "m-valley", "title": "Around the valley",
                 "docids": ["0aAAa004", "0aAAa005"]}
              ],
              "feed_cards": [
                {"docid": "web-1", "ctype": "web_card", "id": "wc-holiday-survey", "cate": "survey", "title": "How do you celebrate the holidays?",
                 "label": "Survey", "url": "http://127.0.0.1:8642/s/web-1", "image": ""},
                {"docid": "follow-1", "ctype": "follow_recommend_card", "title": "Sources to follow", "module_id": "follow-local",
                 "medias": [{"media_id": "31001", "name": "Riverside Daily", "icon": ""}, {"media_id": "31002", "name": "Valley Gazette", "icon": ""}]}
              ],
              "videos": [
                {"docid": "vid-1", "ctype": "native_video", "title": "Harbor fireworks light up the bay", "source": "Bay Clips", "media_id": "pub-bay-clips", "media_account": "Bay Clips",
                 "date": "2026-12-13 21:00:00", "video_file": "http://127.0.0.1:8642/video/vid-1.mp4",
                 "image": "http://127.0.0.1:8642/share-image/vid-1", "duration": 32,
                 "mp_tags_manual": [{"name": "bay"}], "picked_location": {"id": "place-pier-39", "name": "Pier 39", "displayName": "Pier 39",
                  "address": "Pier 39, San Francisco, CA", "type": "Landmark", "coord": "37.8087,-122.4098"},
                 "contextMeta": {"negTags": [{"id": "neg-vid-1", "name": "Not interested in this video", "type": "11"}]}},
                {"docid": "vid-2", "ctype": "native_video", "title": "Sea lions nap on the pier", "source": "Bay Clips", "media_id": "pub-bay-clips", "media_account": "Bay Clips",
                 "date": "2026-12-13 16:30:00", "video_file": "http://127.0.0.1:8642/video/vid-2.mp4",
                 "image": "http://127.0.0.1:8642/share-image/vid-2", "duration": 18,
                 "mp_tags_manual": [{"name": "bay"}], "picked_location": {"id": "place-pier-39", "name": "Pier 39", "displayName": "Pier 39",
                  "address": "Pier 39, San Francisco, CA", "type": "Landmark", "coord": "37.8087,-122.4098"}},
                {"docid": "vid-3", "ctype": "native_video", "title": "First snow on the ridge trail", "source": "Trail Cam", "media_id": "pub-trail-cam", "media_account": "Trail Cam",
                 "date": "2026-12-12 07:15:00", "video_file": "http://127.0.0.1:8642/video/vid-3.mp4",
                 "image": "http://127.0.0.1:8642/share-image/vid-3", "duration": 25,
                 "mp_tags_manual": [{"name": "snow"}], "picked_location": {"id": "place-ridge-trail", "name": "Ridge Trail", "displayName": "Ridge Trail",
                  "address": "Ridge Trail, Marin County, CA", "type": "Park", "coord": "37.9235,-122.5965"}}
              ],
              "dramas": [
                {"drama_id": "dr-1", "drama_name": "The Lighthouse Keeper's Daughter", "cover_img": "http://127.0.0.1:8642/img/dr-1.png",
                 "drama_cover_img": "http://127.0.0.1:8642/img/dr-1.png", "free_episodes_count": 2, "total_episodes_count": 3,
                 "lock_text": "Episode 3 is locked. Watch the rest of the drama in the Shorts app.",
                 "drama_onelink_text": "Keep watching", "drama_onelink": "https://shorts.example/drama/dr-1"},
                {"drama_id": "dr-2", "drama_name": "Second Chance at Maple Diner", "cover_img": "http://127.0.0.1:8642/img/dr-2.png"},
                {"drama_id": "dr-3", "drama_name": "Midnight at the Orchard", "cover_img": "http://127.0.0.1:8642/img/dr-3.png"}
              ],
              "drama_episodes": [
                {"drama_id": "dr-1", "chapter_id": 1, "title": "A light goes dark", "video_file": "http://127.0.0.1:8642/video/dr-1-1.mp4", "duration": 90},
                {"drama_id": "dr-1", "chapter_id": 2, "title": "The keeper's logbook", "video_file": "http://127.0.0.1:8642/video/dr-1-2.mp4", "duration": 95},
                {"drama_id": "dr-1", "chapter_id": 3, "title": "Storm over the point", "video_file": "http://127.0.0.1:8642/video/dr-1-3.mp4", "duration": 88}
              ],
              "feedback_menu": [
                {"id": "misleading", "name": "False or misleading", "type": "report", "items": [
                  {"id": "false-facts", "name": "Gets the facts wrong", "type": "report", "link": "https://portal.example/help/facts"}]},
                {"id": "spam", "name": "Spam", "type": "report", "items": []}
              ],
              "newsletters": [{"media_id": "pub-coastal"}],
              "topics": [
                {"docid": "tp-1", "ctype": "activity", "channel_id": "k1174", "title": "Holiday Lights Parade",
                 "event_location": "Springfield, IL", "meta": "Sat, Dec 20", "image": "", "url": "http://127.0.0.1:8642/s/tp-1",
                 "event_meta": {"event_name": "Holiday Lights Parade", "content": "Floats and marching bands light up the square.",
                                "event_address": "Old State Capitol Plaza, Springfield, IL", "event_date": "Sat, Dec 20, 6:00 PM",
                                "event_organizer": "Springfield Parks District", "event_url": "https://events.example/ev-1", "image": ""}}
              ],
              "accounts": [
                {"email": "reader@example.com", "password": "reader-pass", "nickname": "Reader"},
                {"email": "neighbor@example.com", "password": "neighbor-pass", "nickname": "Neighbor"},
                {"email": "herald@example.com", "password": "herald-pass", "nickname": "Harbor Herald", "media_subscription_type": "PAID",
                 "media_sub_sku_infos": [{"channel": "google", "currency": "USD", "description": "Every story from the harbor, no ads",
                                          "id": "plan-herald", "price": 4.99, "sku": "herald_monthly", "display_name": "Monthly",
                                          "period_days": 30, "store_front": "US"}]}
              ],
              "weather_alerts": [
                {"id": "wa-1", "city": "Riverside", "south": 33.8, "west": -117.5, "north": 34.1, "east": -117.2,
                 "description": {"localized": "Flood Watch"},
                 "severity": {"name": "Watch", "priority": 2, "color": "#FFB300", "bg_color": "#33FFB300"},
                 "severity_dark": {"name": "Watch", "priority": 2, "color": "#FFCA28", "bg_color": "#33FFCA28"},
                 "areas": [{"text": "Riverside County", "start_time": 1765612800, "end_time": 1765699200}],
                 "geometry_ids": ["g-1"],
                 "color": {"red": 255, "green": 179, "blue": 0, "opacity": 80}}
              ],
              "local_events": [
                {"id": "ev-1", "zip": "62701", "title": "Holiday Lights Parade", "category": "Festivals", "price": "free",
                 "start": 1766188800, "end": 1766196000, "time_show": "Sat, Dec 20, 6:00 PM", "popular": true,
                 "address": "Old State Capitol Plaza, Springfield, IL", "url": "https://events.example/ev-1"},
                {"id": "ev-2", "zip": "62701", "title": "Winter Farmers Market", "category": "Food", "price": "free",
                 "start": 1766242800, "end": 1766257200, "time_show": "Sun, Dec 21, 9:00 AM", "popular": false,
                 "address": "Illinois State Fairgrounds, Springfield, IL", "url": "https://events.example/ev-2"},
                {"id": "ev-3", "zip": "78701", "title": "Trail of Lights", "category": "Festivals", "price": "paid",
                 "start": 1766192400, "end": 1766206800, "time_show": "Sat, Dec 20, 7:00 PM", "popular": true,
                 "times": [{"start": 1766192400, "end": 1766206800, "show": "Sat, Dec 20, 7:00 PM"},
                           {"start": 1766278800, "end": 1766293200, "show": "Sun, Dec 21, 7:00 PM"}],
                 "address": "Zilker Park, Austin, TX", "url": "https://events.example/ev-3"}
              ],
              "weather_geometries": [
                {"id": "g-1", "geometry": {"type": "Polygon", "coordinates": [[[-117.5, 33.8], [-117.2, 33.8], [-117.2, 34.1], [-117.5, 33.8]]]}}
              ],
              "safety_places": [
                {"place_id": "sp-riverside", "description": "Riverside, CA", "types": ["locality", "political"],
                 "address": "Riverside, CA, USA", "lat": 33.9806, "lng": -117.3755},
                {"place_id": "sp-riverside-park", "description": "Fairmount Park", "types": ["park"],
                 "address": "2601 Fairmount Blvd, Riverside, CA", "lat": 33.9965, "lng": -117.3797},
                {"place_id": "sp-austin", "description": "Austin, TX", "types": ["locality", "political"],
                 "address": "Austin, TX, USA", "lat": 30.2672, "lng": -97.7431}
              ],
              "safety_markers": [
                {"id": "m-1", "lat": 33.9810, "lon": -117.3760, "type": "crimes", "category": "Theft", "risk_level": 1,
                 "city": "Riverside", "date": "2026-12-12", "address": "3900 Main St, Riverside, CA", "case_number": "R-1001",
                 "agency": "Riverside Police", "description": "Bicycle taken from a rack.", "docid": "0aAAa001"},
                {"id": "m-2", "lat": 33.9790, "lon": -117.3720, "type": "crimes", "category": "Assault", "risk_level": 3,
                 "city": "Riverside", "date": "2026-12-11", "address": "4100 Market St, Riverside, CA", "case_number": "R-1002",
                 "agency": "Riverside Police", "description": "Fight outside a bar.", "docid": "0aAAa002"},
                {"id": "m-3", "lat": 30.2680, "lon": -97.7440, "type": "crimes", "category": "Burglary", "risk_level": 2,
                 "city": "Austin", "date": "2026-12-10", "address": "600 Congress Ave, Austin, TX", "case_number": "A-2001",
                 "agency": "Austin Police", "description": "Office entered overnight.", "docid": "0aAAa003"},
                {"id": "m-4", "lat": 33.9830, "lon": -117.3700, "type": "sex_offender", "category": "Registered offender", "risk_level": 0,
                 "city": "Riverside", "name": "J. Doe", "age": "45", "sex": "M", "state": "CA", "city_pid": "riverside",
                 "offender_type": "Registered", "address": "4300 Lime St, Riverside, CA",
                 "image": "http://127.0.0.1:8642/img/m-4.png"}
              ],
              "sex_offender_contacts": [
                {"state": "CA", "email": "registry@ca.example", "phone": "555-0100", "website": "https://registry.ca.example",
                 "nb_contact": "safety@app.example"}
              ],
              "radio_feeds": [
                {"docid": "rf-1", "id": "rf-1", "name": "Riverside County Sheriff Dispatch", "county": "Riverside", "state": "CA",
                 "description": "Sheriff and fire dispatch for the county.", "radio_link": "http://127.0.0.1:8642/audio/rf-1.mp3"},
                {"docid": "rf-2", "id": "rf-2", "name": "Austin Police Central", "county": "Travis", "state": "TX",
                 "description": "Central district police channel.", "radio_link": "http://127.0.0.1:8642/audio/rf-2.mp3"}
              ],
              "podcasts": [
                {"docid": "pod-1", "ctype": "audio", "show": "Riverside Morning", "title": "Riverside Morning: the park vote",
                 "source": "Riverside Daily", "audio_url": "http://127.0.0.1:8642/audio/pod-1.mp3", "duration": 540},
                {"docid": "pod-2", "ctype": "audio", "show": "Riverside Morning", "title": "Riverside Morning: storm watch",
                 "source": "Riverside Daily", "audio_url": "http://127.0.0.1:8642/audio/pod-2.mp3", "duration": 420},
                {"docid": "pod-3", "ctype": "audio", "show": "Valley Sports Hour", "title": "Robotics team to nationals",
                 "source": "Valley Gazette", "audio_url": "http://127.0.0.1:8642/audio/pod-3.mp3", "duration": 600}
              ],
              "prompt_hub": {"title": "Prompts", "description": "Share what is happening around you",
                "prompts": [
                  {"prompt_id": "pr-1", "hashtag": "#HolidayLights", "title": "Show us your street's holiday lights",
                   "description": "Post a photo or a few words about the lights near you.", "cover_image_url": ""},
                  {"prompt_id": "pr-2", "hashtag": "#WinterStorm", "title": "How is the storm where you live?",
                   "description": "Tell your neighbors about the roads and the power.", "cover_image_url": ""}
                ]},
              "community_post_config": {"title_min_length": 0, "title_max_length": 60, "content_min_length": 100,
                "content_max_length": 2000, "image_max_count": 9},
              "onboarding_slides": [
                {"title": "Show Your Real Life", "description": "Share the moments of your day with your neighbors.", "image": ""},
                {"title": "Be a Voice for Your Town", "description": "Tell what is happening where you live.", "image": ""}
              ],
              "gif_categories": [
                {"searchterm": "snow", "name": "#snow", "image": "http://127.0.0.1:8642/tenor/media/g-1.gif"},
                {"searchterm": "thank you", "name": "#thank you", "image": "http://127.0.0.1:8642/tenor/media/g-3.gif"}
              ],
              "gifs": [
                {"id": "g-1", "content_description": "Snow falling on a porch", "tags": ["snow", "winter"],
                 "media_formats": {"tinygif": {"url": "http://127.0.0.1:8642/tenor/media/g-1.gif", "size": 5120, "dims": [220, 160]}}},
                {"id": "g-2", "content_description": "Kids sledding down a hill", "tags": ["snow", "sled"],
                 "media_formats": {"tinygif": {"url": "http://127.0.0.1:8642/tenor/media/g-2.gif", "size": 6144, "dims": [220, 124]}}},
                {"id": "g-3", "content_description": "A neighbor waving thanks", "tags": ["thank you"],
                 "media_formats": {"tinygif": {"url": "http://127.0.0.1:8642/tenor/media/g-3.gif", "size": 4096, "dims": [200, 200]}}}
              ],
              "community_posts": [
                {"email": "neighbor@example.com", "ctype": "com_post", "title": "Lost dog near Elm Street",
                 "content": "Brown terrier, answers to Max. Last seen by the park gate."},
                {"email": "reader@example.com", "ctype": "com_post", "title": "Free firewood on Oak Street",
                 "content": "Split oak by the curb, take what you need. #firewood", "community_hashtag": [{"id": "firewood", "name": "firewood"}]}
              ],
              "comment_blocked_words": ["idiot", "moron"],
              "comments": [
                {"docid": "0aAAa001", "email": "neighbor@example.com", "password": "neighbor-pass", "comment": "Finally some green space downtown."},
                {"docid": "0aAAa003", "email": "reader@example.com", "password": "reader-pass", "comment": "Best pie in the county."},
                {"docid": "ugc1", "email": "reader@example.com", "password": "reader-pass", "comment": "Saw him on Oak Street an hour ago."}
              ]
            }
            """;
}
